/*
 * Holds the single required responseUrl string, which AlveRioResponseURLJsonAdapter reads and
 * writes.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioResponseURL(
    val responseUrl: String
)
