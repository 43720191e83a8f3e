/*
 * Holds the URI checks behind AppUrl.urlInvalid: a URI counts as a valid app link only when it
 * matches the web URL pattern, parses as a java.net.URL and URI, and has one of two accepted
 * schemes.
 */
@file:JvmName("AppUrlKt")

package com.garvatro.threeds.domain.model

import android.net.Uri
import androidx.core.util.PatternsCompat
import com.garvatro.threeds.Application
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL

internal fun Uri.isSupportedScheme(): Boolean {
    // A URI with no scheme is rejected.
    val scheme = this.scheme ?: return false
    return scheme.equals(Application.EzEtbCCx(""), ignoreCase = true) ||
        scheme.equals(Application.EzEtbCCx(""), ignoreCase = true)
}

internal fun Uri.isValidAppLinkUrl(): Boolean {
    return isWellFormedUrl() && isSupportedScheme()
}

internal fun Uri.isWellFormedUrl(): Boolean {
    return try {
        // The pattern check runs first, so parsing happens only for matching strings, and either
        // parse failure yields false.
        PatternsCompat.WEB_URL.matcher(this.toString()).matches() && URL(this.toString()).toURI() != null
    } catch (_: MalformedURLException) {
        false
    } catch (_: URISyntaxException) {
        false
    }
}
