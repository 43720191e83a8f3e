/*
 * Signs in with the entered passcode and then runs loadAfterSignIn. A failure in either call
 * clears login loading and then raises the generic error flag for Unknown or publishes a
 * LoginError for NewDayException.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import app.passcode3.PasscodePayload
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.LoginResult

internal suspend fun LoginPSD2ViewModel.processPasscodeInputForStorecardUserStep(passcodePayload: PasscodePayload) {

    try {
        signInPasscodeUseCase().execute(passcodePayload)
        loadAfterSignIn()
    } catch (ex: Exception) {
        // Any other exception type ends here, with only loading cleared.
        loginResult.setValue(LoginResult.LoginLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.setValue(true)
        } else if (ex is NewDayException) {
            loginResult.setValue(LoginResult.LoginError(ex))
        }
    }
}
