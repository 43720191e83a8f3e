/*
 * Sends an OTP to the chosen phone type and clears any warning. It then stores the returned
 * session id and resend permission, which the resend step reads through passcodeSessionId.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown

internal suspend fun LoginPSD2ViewModel.submitOtpDeliveryOptionStep() {
    try {
        processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(true))
        warningType.postValue(LoginPSD2ViewModel.WarningType.NoWarning())
        // For store card users the phone type is forced to mobile before phoneType is read below.
        if (isStoreCardUser) {
            updatePhoneType(PhoneType.mobile)
        }

        // If phoneType is null, no OTP is sent and this block sets no further submit state.
        phoneType?.let { phoneType ->
            val otpData = sendOtpUseCase().sendOtp(
                phoneType
            )

            processing.postValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(false))
            updateCanResend(otpData.canResend)
            passcodeSessionId = otpData.sessionData
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitIdle())
        }

    } catch (ex: Exception) {
        processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.setValue(true)
        } else if (ex is NewDayException) {
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitError(ex))
        }
    } finally {
        // The biometric prompt is hidden whether sending succeeded, failed or was skipped.
        setShowBioPrompt(false)
    }
}
