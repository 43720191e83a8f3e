/*
 * Creates AuthParams for three modes: AUTH carrying the given key, UN_AUTH with no key, or the
 * no-argument default.
 */
package app.evdedex.bridge

import auth.AuthParams
import com.evdedex.infra.auth.LPAuthenticationType

class AuthFactory {

    fun createAuthenticated(authKey: String): AuthParams {
        val params = AuthParams(LPAuthenticationType.AUTH)
        params.setAuthKey(authKey)
        return params
    }

    fun createUnauthenticated(): AuthParams = AuthParams(LPAuthenticationType.UN_AUTH)

    fun createAnonymous(): AuthParams = AuthParams()

}
