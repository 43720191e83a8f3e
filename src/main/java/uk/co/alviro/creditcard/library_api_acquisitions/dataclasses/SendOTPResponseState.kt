/*
 * Outcomes of starting the OTP step, read from and written as their @Json names.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class SendOTPResponseState {
    @Json(name = "preSignScaInitiateSuccess")
    PRE_SIGN_SCA_INITIATE_SUCCESS,

    @Json(name = "preSignScaInitiateFailure")
    PRE_SIGN_SCA_INITIATE_FAILURE
}
