/*
 * Carries the values monitoring is started with; toString prints the brand id and settings but
 * leaves the Context out.
 */
package app.config

import android.content.Context

/**
 * What engagement monitoring starts with: the app context, the brand (account) id and the
 * installation id the brand registered for this app.
 */
class MonitoringInitParams(
    val context: Context,
    val brandId: String?,
    val settings: String?,
) {
    override fun toString(): String = "MonitoringInitParams(brandId=$brandId, settings=$settings)"
}
