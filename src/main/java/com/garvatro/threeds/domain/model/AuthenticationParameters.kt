package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * An object of class AuthenticationParameters represents the authentication parameter that was needed to begin getting 3ds2 challenge.
 */
data class AuthenticationParameters(
    /**
     * Auth Session Id uniquely identifies the 3ds authentication session.
     */
    val sessionId: String,
    /**
     * Session Secret is encoded 3ds session specific data.
     */
    val sessionSecret: String,
    /**
     * Card scheme.
     */
    val scheme: String
) {
    override fun toString(): String {
        return Application.decodeString("") + sessionId +
            Application.decodeString("") + sessionSecret +
            Application.decodeString("") + scheme
    }
}
