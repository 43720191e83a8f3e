package app.auth.api

import app.auth.model.AuthenticationResponse
import com.garvatro.threeds.domain.model.AuthenticationResult

internal sealed class AuthenticationOutcome {
    class Completed(val result: AuthenticationResult) : AuthenticationOutcome()
    class Started(val result: AuthenticationResponse) : AuthenticationOutcome()
    class Resumed(val result: AuthenticationResponse) : AuthenticationOutcome()
}
