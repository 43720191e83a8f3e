/*
 * Holds a single cvv string, read and written as JSON by CVVDataJsonAdapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CVVData(val cvv: String)
