/*
 * Holds a required passcode and an optional userId for JSON conversion.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodeRequest(
  val passcode: String, val userId: String?
)
