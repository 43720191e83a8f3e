/*
 * Reports the start and finish of each page load to TelemetryReporter with the URL appended, and
 * shows the ChallengeFragment's progress indicator on start and hides it on finish.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.TelemetryReporter
import com.garvatro.threeds.Application

// Custom WebPageClient Class To Override Loading Events
class WebPageClient(private val loader: ChallengeFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        TelemetryReporter.instance.logEvent(
            Application.EzEtbCCx("") + url,
            tag = Application.EzEtbCCx("")
        )

        // Stays visible until onPageFinished hides it.
        loader.setProgressVisible(true)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        TelemetryReporter.instance.logEvent(
            Application.EzEtbCCx("") + url,
            tag = Application.EzEtbCCx("")
        )

        loader.setProgressVisible(false)
    }
}
