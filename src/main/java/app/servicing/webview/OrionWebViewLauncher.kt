/*
 * Opens a web view with the joined URL, but only when the activity is an OrionServicingActivity;
 * otherwise nothing happens.
 */
package app.servicing.webview

import androidx.fragment.app.FragmentActivity
import app.navigation.SessionRestorer
import uk.co.alviro.creditcard.bip.OrionServicingActivity

internal class OrionWebViewLauncher : SessionRestorer {
    override fun openWebView(
        title: String,
        baseUrl: String,
        relativeUrl: String,
        activity: FragmentActivity,
        returnId: Int?,
        menuActions: Map<String, String>
    ) {
        // No separator is added, so "base/" + "page" gives "base/page".
        val url = baseUrl + relativeUrl
        (activity as? OrionServicingActivity)?.openWebView(title, url, returnId, menuActions)
    }
}
