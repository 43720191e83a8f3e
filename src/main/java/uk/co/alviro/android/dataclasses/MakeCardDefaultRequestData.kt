/*
 * Wraps a single token string with a Moshi-generated JSON adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeCardDefaultRequestData(
    val token: String
)
