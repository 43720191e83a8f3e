package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class ValidatePennyDropCodeResponseState {
    @Json(name = "amlAuthenticateSuccess")
    AML_AUTHENTICATE_SUCCESS,
    @Json(name = "amlAuthenticateFailure")
    AML_AUTHENTICATE_FAILURE
}
