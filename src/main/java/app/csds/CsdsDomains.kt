/*
 * One process-wide domain, set before the SDK asks for it; getCsdsDomain returns it for every
 * brand and throws, naming the brand, while it is still null.
 */
package app.csds

import android.content.Context

/**
 * Where the chat platform's domain lookup (CSDS) answers. The app gives it from its environment
 * settings when it starts the SDK.
 */
object CsdsDomains {

    @JvmStatic
    var domain: String? = null

    @JvmStatic
    fun getCsdsDomain(context: Context, brandId: String): String =
        domain ?: throw IllegalStateException("No chat domain set for $brandId")
}
