/*
 * Asks for a fresh OTP for the current passcode session. It updates whether a resend is allowed
 * and replaces the stored session with the one returned. A missing session or an Unknown exception
 * raises the generic error flag, and a NewDayException becomes a SubmitError.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown

internal suspend fun LoginPSD2ViewModel.resendOtpCodeStep() {
    try {
        processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(true))
        // The mutable property is copied to a local so the null check can smart-cast it.
        val sessionId = passcodeSessionId
        if (sessionId != null) {

            val otpData = resendOtpUseCase().resendOtp(sessionId)
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(false))
            updateCanResend(otpData.canResend)
            passcodeSessionId = otpData.sessionData
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitIdle())
        } else {
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(false))
            somethingWentWrongOccurred.setValue(true)
        }
    } catch (ex: Exception) {
        processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitLoading(false))
        if (ex is Unknown) {
            somethingWentWrongOccurred.setValue(true)
        } else if (ex is NewDayException) {
            processing.setValue(LoginPSD2ViewModel.SubmitState.SubmitError(ex))
        }
    } finally {
        // This runs after success, failure or the missing-session branch, so the biometric prompt
        // is hidden in every case.
        setShowBioPrompt(false)
    }
}
