package uk.co.alviro.creditcard.core.ui.webview

import analytics.Analytics
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.embrace.android.embracesdk.WebViewClientSwazzledHooks
import java.net.URLDecoder
import java.util.Collections
import app.webview2.WebViewEventListener
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

/**
 * A custom [WebViewClient] that routes telephone, e-mail and app links to [callback],
 * handles the redirect flow and reports load errors.
 *
 * @property entryPointUrl The starting URL of the WebView session.
 * @property redirectPending While set, navigation is only checked against the redirect uri.
 * @property callback Receives page and navigation events.
 * @property logger Receives failed requests and errors.
 * @property permissionsProvider Decides whether the captured request urls are passed on.
 * @property analytics Analytics tracking library.
 */
class WebViewNavigationClient(
	private val entryPointUrl: String,
	private val brand: String,
	private var redirectPending: Boolean,
	private val logger: WebViewEventListener,
	private val callback: NavigationCallback,
	private val permissionsProvider: PermissionsProvider,
	private val analytics: Analytics
) : WebViewClient() {

	interface NavigationCallback {
		fun onPageLoadFinished() {}
		fun onPageLoadStarted() {}
		fun onMainFrameError(errorCode: Int)
		fun dialNumber(phoneNumber: String)
		fun sendEmail(email: String)
		fun openInApp(url: String, isExternal: Boolean)
		fun onRedirect(url: String)
	}

	/**
	 * Thread-safe collection of the urls of all requests made by the page.
	 */
	private val requestUrls = Collections.synchronizedList(mutableListOf<String>())

	/**
	 * Empty until a url with a non-blank redirect_uri is seen.
	 */
	private var redirectUri: String = ""

	/**
	 * JavaScript injected after each page load; exposes the native bridge functions to the page.
	 */
	private val bridgeScript: String = "javascript: function notifyApp(param = null) { nativeBridge.bridgeNotifyApp(param) };  function nativeCallback(param = null) { nativeBridge.bridgeNativeCallback(param) }; "

	/**
	 * Stores the redirect_uri query parameter of the decoded url, if it has a non-blank one.
	 */
	private fun extractRedirectUri(url: String) {
		// A malformed %-escape makes URLDecoder throw IllegalArgumentException; such a url
		// stores nothing.
		val uri = try {
			Uri.parse(
				URLDecoder.decode(url, "UTF-8")
			)
		} catch (e: IllegalArgumentException) {
			return
		}
		val paramUri = uri.getQueryParameter("redirect_uri")
			.orEmpty()

		if(paramUri.isNotBlank()){
			redirectUri = paramUri
		}
	}

	/**
	 * Returns the captured request urls only if permitted, else an empty list.
	 */
	private fun getRequestUrls(): List<String> {
		// Hands over the live list itself, not a copy.
		return if (permissionsProvider.isNetworkLoggingAllowed()) requestUrls else emptyList()
	}

	private fun handleRedirect(url: String): Boolean {
		// Runs on every url while pending; a url without a non-blank redirect_uri keeps the last
		// stored value.
		extractRedirectUri(url)
		// The first url containing the stored value ends the pending state, so later navigation
		// takes the normal routing below.
		if (redirectUri.isNotBlank() && url.contains(redirectUri)) {
			callback.onRedirect(url)
			redirectPending = false
			return true
		}
		return false
	}

	/**
	 * Notifies the callback and injects the JS bridge.
	 */
	override fun onPageFinished(view: WebView?, url: String?) {
		callback.onPageLoadFinished()
		super.onPageFinished(view, url)
		// Runs after every finished load, so each page gets the bridge functions defined again.
		view?.loadUrl(bridgeScript)
	}

	/**
	 * Notifies the callback that a page started loading.
	 */
	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		WebViewClientSwazzledHooks._preOnPageStarted(view, url, favicon)
		super.onPageStarted(view, url, favicon)
		callback.onPageLoadStarted()
	}

	/**
	 * Logs load errors to analytics and the logger.
	 */
	override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?
	) {
		super.onReceivedError(view, request, error)

		analytics.log(
			AnalyticConstants.LogType.ERROR,
			"Error Code: ${error?.errorCode} ${request?.method} Request Url: ${request?.url} Desc: ${error?.description} "
		)

		val isMainFrame = request?.isForMainFrame == true
		// Only errors of the main document are reported to the callback
		if (isMainFrame) {
			// WebViewClient error codes are negative, e.g. ERROR_HOST_LOOKUP is -2; 0 stands for a
			// null error.
			callback.onMainFrameError(error?.errorCode ?: 0)
		}

		logger.onRequestFailed(
			entryPointUrl,
			request,
			error?.errorCode ?: 0,
			getRequestUrls()
		)
	}

	/**
	 * Logs HTTP error responses to analytics and the logger.
	 */
	override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?
	) {
		super.onReceivedHttpError(view, request, response)

		analytics.log(
			AnalyticConstants.LogType.ERROR,
			"Status Code: ${response?.statusCode} ${request?.method} Request Url: ${request?.url} Reason Phrase: ${response?.reasonPhrase} "
		)

		val isMainFrame = request?.isForMainFrame == true

		// Only errors of the main document are reported to the callback
		if (isMainFrame) {
			// Shares onMainFrameError with load errors; HTTP status codes are positive, e.g. 404,
			// so the sign tells the two apart.
			callback.onMainFrameError(response?.statusCode ?: 0)
		}

		// Reported with the HTTP status code, whereas load errors go through onRequestFailed.
		logger.onRequestSucceeded(
			entryPointUrl,
			request,
			response?.statusCode ?: 0,
			getRequestUrls()
		)
	}

	/**
	 * Records the url of every request made by the page.
	 */
	override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?
	): WebResourceResponse? {
		try {
			// Called off the UI thread, hence the synchronized list; nothing here removes entries,
			// so it holds every url for the client's lifetime.
			request?.let { requestUrls.add(it.url.toString()) }
		} catch (e: Exception) {
			logger.logError(e)
		}
		// Only observes; the request loads as usual.
		return super.shouldInterceptRequest(view, request)
	}

	/**
	 * Routes telephone, e-mail and app links to the callback.
	 * While a redirect is pending, only the redirect uri is checked.
	 */
	override fun shouldOverrideUrlLoading(
		view: WebView?,
		request: WebResourceRequest?
	): Boolean {
		// A null request gives the text "null", which matches no prefix below and so goes to
		// super.
		val url = request?.url.toString()

		if(redirectPending) {
			// While a redirect is pending, tel, mailto and app links are not routed; false lets
			// the WebView load the url itself.
			return handleRedirect(url)
		}

		if (url.startsWith("tel:")) {
			// The full url, scheme included, is passed, e.g. "tel:0123".
			callback.dialNumber(url)
			return true
		}
		if (url.startsWith("mailto:")) {
			callback.sendEmail(url)
			return true
		}
		// With brand "abc", this matches urls beginning "abcloans.example".
		if (url.startsWith(brand + "loans.example")) {
			callback.openInApp(url, true)
			return true
		}
		if (url.startsWith("mobilelink://")) {
			callback.openInApp(url, false)
			return true
		}
		if (url.startsWith("mobilinkhttps://")) {
			val newUrl = url.replace("mobilinkhttps://", "https://")
			callback.openInApp(newUrl, true)
			return true
		}
		if (url.startsWith("mobilinkhttp://")) {
			val newUrl = url.replace("mobilinkhttp://", "http://")
			callback.openInApp(newUrl, true)
			return true
		}
		// Everything not matched above loads in the WebView.
		return super.shouldOverrideUrlLoading(view, request)
	}
}
