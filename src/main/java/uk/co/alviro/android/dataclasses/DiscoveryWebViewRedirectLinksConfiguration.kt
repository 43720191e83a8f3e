/*
 * Web view redirect settings: a base URL and its hyperlink items.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoveryWebViewRedirectLinksConfiguration(
	val baseUrl: String,
	val hyperLinkItems: List<DiscoveryHyperLinkItem>
)
