/*
 * Describes one card entry read from JSON; only the id must be present and non-null, and every
 * other field may be absent or null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsLostStolen(
        @Json(name = "id") val cardId: String,
        val lastFourCardNumbers: String?,
        val embossedName1: String?,
        val embossedName2: String?,
        val isNew: Boolean?,
        val canBeReported: Boolean?,
        val isPrimary: Boolean?
        )
