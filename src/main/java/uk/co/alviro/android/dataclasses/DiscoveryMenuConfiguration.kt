/*
 * Holds the base URL and the top-level menu items read from JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryMenuConfiguration (

    val baseUrl: String,
    val menuItems: List<DiscoveryMenuItem>
)
