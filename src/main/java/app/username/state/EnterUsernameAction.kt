/*
 * Models the username step's outcome: idle, loading, or success carrying the user and passcode
 * details.
 */
package app.username.state

import login.PasscodeDetails
import login.UserDetails

sealed class EnterUsernameAction {
    object Idle : EnterUsernameAction()
    object Loading : EnterUsernameAction()
    data class Success(
        val userDetails: UserDetails,
        val passcodeDetails: PasscodeDetails
    ) : EnterUsernameAction()
}
