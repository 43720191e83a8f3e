package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.auth.APIResponse

/**
 * Maps an APIResponse to a SendOTPData object for resend OTP operations.
 */
object ResendOtpMapper : (APIResponse) -> SendOTPData {
    override fun invoke(response: APIResponse): SendOTPData {
        // Same cast as RequestOtpMapper; throws if data is not SendOTPData.
        return response.data as SendOTPData
    }
}
