/*
 * Holds a required passcode and mobile number, converted by a generated Moshi adapter.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeAndPhoneNumber(
    val passcode: String,
    val mobileNumber: String
)
