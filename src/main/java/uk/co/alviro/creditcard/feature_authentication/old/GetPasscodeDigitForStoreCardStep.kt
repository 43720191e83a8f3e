package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown

/**
 * Shows the passcode page first, then loads the challenge whose mask selects which passcode digits
 * are asked for.
 */
internal suspend fun LoginPSD2ViewModel.getPasscodeDigitForStoreCardStep() {
    try {

        navigateToPage(LoginPSD2ViewModel.PageState.PasscodeStep())
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(true))
        val challenge = signOutUseCase().signOut(Unit)

        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(false))

        // Indexes and key are stored before PasscodeSuccess is emitted, because that state reads
        // passcodeIndexes.
        setPasscodeIndexes(challenge.passcodeMask.indexKey)
        setPasscodeKey(challenge.metaInfo.toPasscodeDigits())
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeSuccess(passcodeIndexes, challenge.metaInfo.indexKey))
    } catch (ex: Exception) {
        passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.o(true)
        } else if (ex is NewDayException) {
            passcodeInput.setValue(LoginPSD2ViewModel.PasscodeState.PasscodeError(ex))
        }
    }


}
