/*
 * Discovery service settings: a base URL plus its endpoint set.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscoveryServiceConfiguration(
    val baseUrl: String,
    val endpoints: DiscoveryEndpoints
)
