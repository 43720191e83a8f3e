/*
 * Sealed result of an authentication call: Completed wraps an AuthenticationResult, while Started
 * and Resumed each wrap an AuthenticationResult2.
 */
package app.auth.api

import app.auth.model.AuthenticationResult2
import com.garvatro.threeds.domain.model.AuthenticationResult

sealed class AuthenticationOutcome {
    class Completed(val result: AuthenticationResult) : AuthenticationOutcome()
    class Started(val result: AuthenticationResult2) : AuthenticationOutcome()
    class Resumed(val result: AuthenticationResult2) : AuthenticationOutcome()
}
