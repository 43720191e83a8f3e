/*
 * Holds a list of MarketingPreferenceEvent entries under the single field events.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingPreferencesResponse(val events: List<MarketingPreferenceEvent>)
