/*
 * Lists the two response states, each tied to the JSON string Moshi matches.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json

enum class SendPennyDropCodeResponseState {
    @Json(name = "amlInitiateSuccess") AML_INITIATE_SUCCESS,
    @Json(name = "amlInitiateFailure") AML_INITIATE_FAILURE
}
