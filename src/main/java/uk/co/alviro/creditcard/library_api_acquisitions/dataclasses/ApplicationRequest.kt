/*
 * Holds the verificationId JSON value as threatMetrixVerificationID, plus the ucli flag.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationRequest(

    @Json(name = "verificationId")
    val threatMetrixVerificationID: String,

    val ucli: Boolean,

    )
