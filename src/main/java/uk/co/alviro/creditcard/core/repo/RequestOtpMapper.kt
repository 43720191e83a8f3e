package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.SendOTPData
import uk.co.alviro.auth.APIResponse

/**
 * Maps an APIResponse to a SendOTPData object.
 */
object RequestOtpMapper : (APIResponse) -> SendOTPData {
    override fun invoke(response: APIResponse): SendOTPData {
        // Throws if data is null or not SendOTPData.
        return response.data as SendOTPData
    }
}
