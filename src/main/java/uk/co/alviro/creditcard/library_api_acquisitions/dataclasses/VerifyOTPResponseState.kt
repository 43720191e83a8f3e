/*
 * Enumerates the two verification outcomes, with @Json names giving the exact strings Moshi
 * matches when decoding and emits when encoding.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class VerifyOTPResponseState {
    @Json(name = "preSignScaAuthenticateSuccess") PRE_SIGN_SCA_AUTHENTICATE_SUCCESS,
    @Json(name = "preSignScaAuthenticateFailure") PRE_SIGN_SCA_AUTHENTICATE_FAILURE
}
