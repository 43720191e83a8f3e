package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class containing a single key-value pair, serialized as "Key" and "Value" in JSON.
 */
@JsonClass(generateAdapter = true)
data class KeyValueRequestPair(
    @param:Json(name = "Key") val key: String,
    @param:Json(name = "Value") val value: String
)
