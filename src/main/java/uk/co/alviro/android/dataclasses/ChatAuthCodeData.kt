/*
 * Holds one required string, code, read from and written to JSON by its adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 class ChatAuthCodeData(
    val code: String
)
