package com.garvatro.threeds

import com.garvatro.threeds.domain.model.AuthenticationResult

interface AuthenticationCallback {
    /**
     * Notifies the caller with the result of authentication
     * @param authenticationResult result of the authentication
     */
    fun onAuthenticationResult(authenticationResult: AuthenticationResult)
}
