/*
 * Extension functions that open a URL with an ACTION_VIEW intent and let callers add flags and
 * further configure the intent first.
 */
package uk.co.alviro.creditcard.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import uk.co.alviro.creditcard.R

fun Context.openExternalBrowser(url: String, flags: Int? = null, init: Intent.() -> Unit = {}) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        if (flags != null) addFlags(flags)
        // Runs before data is set, so the URL replaces any data the caller's init assigns.
        init()
        data = Uri.parse(url)
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        showConfirmationDialog(
            R.string.no_browser_title, R.string.no_browser_message, android.R.string.ok, null
        )
    }
}

fun Context.openMarketLink(url: String, flags: Int? = null, init: Intent.() -> Unit = {}) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        if (flags != null) addFlags(flags)
        init()
        data = Uri.parse(url)
    }
    // There is no catch here, so ActivityNotFoundException reaches the caller.
    startActivity(intent)
}
