/*
 * Submits the stored password pair for a store card user. On success it moves to the passcode page
 * and calls onSecuritySubmitted. Loading and errors are published through inputError.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import app.passcode3.LoginParams
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.OtpRequestState

internal suspend fun LoginPSD2ViewModel.submitPasswordForStoreCardStep() {
    try {
        inputError.setValue(OtpRequestState.OtpRequestLoading(true))

        // Both values must be non-null, because a null makes !! throw a NullPointerException,
        // which only clears loading in the catch.
        submitSecurityAnswerUseCase().submitSecurityAnswer(
            LoginParams(passwordSubmitting.getValue()!!, passwordInput.getValue()!!)
        )
        inputError.setValue(OtpRequestState.OtpRequestLoading(false))
        navigateToPage(LoginPSD2ViewModel.PageState.Passcode())
        onSecuritySubmitted()
    } catch (ex: Exception) {
        inputError.setValue(OtpRequestState.OtpRequestLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.setValue(true)
        } else if (ex is NewDayException) {
            inputError.setValue(OtpRequestState.OtpRequestError(ex))
        }
    }
}
