/*
 * Holds the three required configuration sections that DiscoveryDataJsonAdapter reads and writes.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscoveryData(
  val serviceConfiguration: DiscoveryServiceConfiguration,
  val menuConfiguration: DiscoveryMenuConfiguration,
  val webViewRedirectLinksConfiguration: DiscoveryWebViewRedirectLinksConfiguration,
)
