/*
 * Routes a WebView's navigation and resource loading to a RedirectFragment, logging each callback
 * with the fragment's analyticsName. Every navigation is overridden by returning true and handed
 * to handleRequest, so the WebView never follows links by itself. Page start shows progress, and
 * page finish hides it unless the URL is a redirect. shouldInterceptRequest also calls
 * handleRequest and substitutes an empty response unless the request may load.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import app.core.TelemetryReporter
import app.auth.challenge.UriTextPair
import com.garvatro.threeds.Application
import io.embrace.android.embracesdk.WebViewClientSwazzledHooks
import java.io.ByteArrayInputStream
import app.logging.ErrorMapper

class ChallengeWebViewClient(val viewModel: RedirectFragment) : WebViewClient() {
    /**
     * Returning true for every request keeps all navigation under the fragment's control, even
     * when request is null and a null pair is passed.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = true.also {
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + request?.let { ErrorMapper.describe(it) }, null, viewModel.analyticsName)

        val pair = request?.run { UriTextPair(url, method) }
        viewModel.handleRequest(pair)
    }

    /**
     * Older-API variant; with only a URL string the method in the pair is null.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = true.also {
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + url, null, viewModel.analyticsName)

        val pair = url?.toUri()?.run { UriTextPair(this, null) }
        viewModel.handleRequest(pair)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + url, null, viewModel.analyticsName)

        val pair = url?.toUri()?.run { UriTextPair(this, null) }

        // Progress stays visible on redirect pages because another load follows.
        if (!viewModel.isRedirectUrl(pair)) {
            viewModel.setProgressVisible(false)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Telemetry hook invoked before the normal start handling.
        WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon)
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + url, null, viewModel.analyticsName)

        super.onPageStarted(view, url, favicon)
        viewModel.setProgressVisible(true)
    }

    /**
     * Called for every resource, not just top-level pages, so handleRequest sees subresource
     * requests as well.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        TelemetryReporter.logEvent(Application.EzEtbCCx("") + request?.let { ErrorMapper.describe(it) }, null, viewModel.analyticsName)

        val pair = request?.run { UriTextPair(url, method) }

        // Block the load with an empty response and stop the web view
        if (viewModel.handleRequest(pair) || !viewModel.isFinalUrl(pair)) {
            TelemetryReporter.logEvent(Application.EzEtbCCx("") + pair?.uri, null, viewModel.analyticsName)

            // stopLoading is posted to the view's thread because this callback runs off the UI
            // thread.
            view?.post {
                view.stopLoading()
            }

            // A zero-byte body satisfies the load without fetching anything from the network.
            return WebResourceResponse(
                Application.EzEtbCCx(""),
                Application.EzEtbCCx(""),
                ByteArrayInputStream(ByteArray(0))
            )
        }

        // Null lets the WebView fetch the resource normally.
        return null
    }
}
