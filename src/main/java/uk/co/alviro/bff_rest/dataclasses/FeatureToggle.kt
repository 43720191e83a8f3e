/*
 * Pairs a feature name with an enabled flag, mapped to the JSON keys featureName and isEnabled.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureToggle(
        @Json(name = "featureName") val name: String,
        @Json(name = "isEnabled") val enabled: Boolean
)
