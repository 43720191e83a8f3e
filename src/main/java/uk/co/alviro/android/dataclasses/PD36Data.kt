/*
 * Holds an on flag plus two date strings, mapped by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PD36Data(
    val on: Boolean,
    val date: String,
    val cureDate: String
)
