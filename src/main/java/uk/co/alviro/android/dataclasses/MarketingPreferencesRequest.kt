/*
 * Wraps a customer number as the only field of a preferences request.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingPreferencesRequest(val customerNumber: String)
