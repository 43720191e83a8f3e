/*
 * Fetches the passcode challenge for a store card user. It shows the passcode page and marks
 * loading while the use case runs. On success it keeps the required digit indexes and the index
 * key on the view model and publishes them with the passcode length.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown

internal suspend fun LoginPSD2ViewModel.getPasscodeDigitForStoreCardStep() {
    try {

        navigateToPage(LoginPSD2ViewModel.PageState.Passcode())
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(true))
        val challenge = signOutUseCase().signOut(Unit)

        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(false))

        // passcodeIndexes and passcodeKey are replaced only when the call succeeds, so a failure
        // leaves the previous values in place.
        passcodeIndexes = challenge.passcodeMask.requiredIndexes
        passcodeKey = challenge.metaInfo.passcodeIndexesKey
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeSuccess(passcodeIndexes, challenge.metaInfo.length))
    } catch (ex: Exception) {
        // Loading is cleared on every failure, but an exception that is neither Unknown nor
        // NewDayException sets no further state.
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.setValue(true)
        } else if (ex is NewDayException) {
            passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeError(ex))
        }
    }


}
