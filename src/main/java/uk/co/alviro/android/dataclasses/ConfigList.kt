/*
 * Shared shape for config entries: a display name plus a list of entitlement strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json

interface ConfigList {
    @Json(name = "displayName") val displayName: String

    @Json(name = "entitlements") val entitlements: List<String>
}
