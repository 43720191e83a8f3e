/*
 * A plain enum with four values and no fields.
 */
package com.evdedex.infra.model.types

/**
 * Why signing in to the chat platform failed.
 */
enum class AuthFailureReason {
    TOKEN_EXPIRED,
    INVALID_CODE,
    NETWORK,
    UNKNOWN,
}
