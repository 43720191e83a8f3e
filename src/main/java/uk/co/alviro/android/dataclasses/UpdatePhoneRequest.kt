/*
 * Request body holding the new mobile phone number as one string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePhoneRequest(
    val mobilePhone: String
)
