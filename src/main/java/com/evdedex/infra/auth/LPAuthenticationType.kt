/*
 * AuthParams defaults to UN_AUTH and checks for AUTH in isAuthenticated.
 */
package com.evdedex.infra.auth

/**
 * How the consumer signs in to messaging: with a code from the issuer (AUTH) or as a guest
 * (UN_AUTH).
 */
enum class LPAuthenticationType {
    AUTH,
    UN_AUTH,
}
