/*
 * Builds an OTP send request from a chosen phone type and returns the repository's SendOTPData
 * reply.
 */
package uk.co.alviro.creditcard.feature_authentication.usecase

import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.android.dataclasses.SendOTPRequestData
import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.creditcard.core.repo.OtpRepository

class SendOtpUseCase(
    private val authRepository: OtpRepository
) {
    /**
     * Only phoneNumberType is passed by name, so any other request fields keep their defaults.
     */
    suspend fun sendOtp(phoneType: PhoneType): SendOTPData {
        // The phone type is sent as the request's phoneNumberType.
        return authRepository.sendOtp(SendOTPRequestData(phoneNumberType = phoneType))
    }
}
