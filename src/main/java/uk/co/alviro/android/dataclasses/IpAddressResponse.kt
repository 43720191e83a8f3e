/*
 * A JSON response that carries a single required ip string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpAddressResponse(val ip: String)
