/*
 * An extension on LoginPSD2ViewModel checks the entered account identifier through
 * verifyUsernameUseCase. On success it copies the response's passcode challenge, passcode length,
 * contact fields and card type into view-model state, then moves inputError from loading to idle.
 * On failure it ends loading. An Unknown error posts true to events. A NewDayException updates the
 * card type, may offer biometric setup, and is reported as an error state.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.android.dataclasses.VerifyUsernameResponseData
import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.OtpRequestState

internal suspend fun LoginPSD2ViewModel.verifyUsernameLoginPSD2Step() {
    try {
        showInlineError = false
        inputError.setValue(OtpRequestState.OtpRequestLoading(true))
        // A null or non-String passwordSubmitting value throws here; that reaches the catch with
        // no matching branch, so only loading is cleared.
        val response =
            verifyUsernameUseCase
                .checkAccount((passwordSubmitting.getValue() as String).trim())
                .apply {
                    passcodeIndexes = this.passcodeChallenge
                    passcodeKey = this.passcodeIndexesKey
                    canShowHelp = !mobile.isNullOrEmpty()
                    showChatHelp = !landline.isNullOrEmpty()
                    username = "*******${this.mobile}"
                    password = "${this.mobile}"
                    emailAddress = "*******${this.landline}"
                    phoneNumber = "${this.landline}"
                    updatePasscodeLength(this.passcodeLength)
                    resetPasscodeValues()
                    // Example: strongCustomerAuthentication true gives CardType.mastercard, false
                    // gives CardType.storeCard.
                    cardType =
                        if (this.strongCustomerAuthentication) CardType.mastercard else CardType.storeCard
                }
        showInlineError = true
        inputError.setValue(OtpRequestState.OtpRequestIdle())
    } catch (ex: Exception) {
        inputError.setValue(OtpRequestState.OtpRequestLoading(false))
        // Exceptions that are neither Unknown nor NewDayException fall through with loading
        // cleared and nothing else.
        when (ex) {
            is Unknown -> events.postValue(true)
            is NewDayException -> {
                updateCardTypeFromError(ex)
                // Only InvalidRequest triggers biometric setup; every NewDayException still
                // reaches the error state below.
                when (ex) {
                    is InvalidRequest -> {
                        maybeShowBiometricSetup()
                    }
                    else -> {
                    }
                }
                inputError.setValue(OtpRequestState.OtpRequestError(ex))
            }
        }
    }
}
