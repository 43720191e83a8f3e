/*
 * Tagged on each tracked call; getSdkVersion always records VERSION_2.
 */
package com.evdedex.infra.analytics

/**
 * Which generation of the public API a host call came through.
 */
enum class LPAPIVersion {
    VERSION_2,
    VERSION_3,
}
