/*
 * Shows challenge content as inert markup and watches its requests for a redirect prefix.
 * handleResult fills the WebView from a credential outcome. handleRequest checks requests for that
 * prefix and, on a match, builds an outcome with resolveResult and posts it to submitRequest on
 * the main thread. resolveResult either returns a message outcome carrying text after a second
 * prefix, or falls through to createPayload, which builds a redirect event from the request.
 */
package app.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.auth.challenge.ChallengeOutcome
import app.auth.challenge.Event
import app.auth.challenge.Outcome
import app.auth.challenge.OutcomeBase
import app.auth.challenge.UriTextPair
import app.core.TelemetryReporter
import app.logging.ErrorMapper
import app.ui.binding.WebViewBinding
import com.garvatro.threeds.Application

/**
 * Renders challenge content with scripts and network loads disabled, and turns requests
 * that start with the redirect prefix into outcomes that are handed to the base fragment.
 */
class RedirectFragment : BaseChallengeFragment() {

    /**
     * Tag attached to each telemetry event this fragment logs.
     */
    private val tag: String = Application.EzEtbCCx("")

    /**
     * Valid only between onCreateView and onDestroyView; binding!! outside that span throws.
     */
    private var binding: WebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding!!.challengeWebView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.secondaryWebView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocusFromTouch()

            // The page cannot run scripts, open windows, use content access or fetch anything from
            // the network, images included.
            settings.apply {
                javaScriptCanOpenWindowsAutomatically = false
                javaScriptEnabled = false
                allowContentAccess = false
                blockNetworkImage = true
                blockNetworkLoads = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            setFixedWebViewClient(ChallengeWebViewClient(this@RedirectFragment))
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The WebView is hidden first and shown again only for a credential outcome. Prefilled text is
     * used only when it is non-null and the inherited loading flag is set. For example, a non-null
     * prefill while loading is false still shows credential.
     */
    override fun handleResult(outcome: ChallengeOutcome) {
        TelemetryReporter.instance.logEvent(Application.EzEtbCCx(""), tag = tag)
        activity?.let { ErrorMapper.hideKeyboard(it) }

        binding!!.secondaryWebView.visibility = View.GONE
        when (outcome) {
            is ChallengeOutcome.Credential -> {
                val displayText = when {
                    outcome.prefillCredential != null && loading -> outcome.prefillCredential
                    else -> outcome.credential
                }
                binding!!.secondaryWebView.visibility = View.VISIBLE
                binding!!.secondaryWebView.loadDataWithBaseURL(null, displayText, Application.EzEtbCCx(""), Application.EzEtbCCx(""), null)
            }
            else -> Unit
        }
    }

    /** Returns true if the request URI starts with the redirect prefix, ignoring case. */
    fun isRedirectUrl(requestUri: UriTextPair?): Boolean =
        requestUri?.uri?.toString()?.startsWith(Application.EzEtbCCx(""), ignoreCase = true) == true

    /**
     * Returns true only for a redirect request. The outcome is resolved at once but submitted
     * through the view's queue, so it is dropped if the view is already gone. A null pair or any
     * other URI is logged and gives false.
     */
    fun handleRequest(requestUri: UriTextPair?): Boolean {
        TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + requestUri, tag = tag)
        return if (requestUri != null && isRedirectUrl(requestUri)) {
            val result = resolveResult(requestUri)
            view?.post { deliverResult(result) }
            true
        } else {
            false
        }
    }

    private fun deliverResult(result: OutcomeBase) {
        submitRequest(result)
    }

    /** Returns true if the request URI starts with either of two fixed prefixes, ignoring case. */
    fun isFinalUrl(requestUri: UriTextPair?): Boolean {
        // A null pair or a null URI gives false before any prefix is checked.
        val uriString = requestUri?.uri?.toString() ?: return false
        return uriString.startsWith(Application.EzEtbCCx(""), ignoreCase = true) ||
                uriString.startsWith(Application.EzEtbCCx(""), ignoreCase = true)
    }

    /**
     * Builds the outcome for a request; a redirect whose trailing part starts with the
     * expected prefix yields a message outcome instead of a redirect payload.
     */
    fun resolveResult(requestUri: UriTextPair): OutcomeBase {
        return when {
            isRedirectUrl(requestUri) -> {
                // Drops the first 24 characters of the URI text and checks the rest against the
                // message prefix.
                val params = requestUri.uri?.toString()?.substring(24)
                when {
                    params.isNullOrEmpty() -> ""
                    // This return leaves resolveResult entirely, so a message outcome skips
                    // createPayload. Every other branch yields an empty string that flows into the
                    // let below.
                    params.startsWith(Application.EzEtbCCx("")) -> return Outcome.Message2(
                        params.substringAfter(Application.EzEtbCCx(""))
                    )
                    else -> ""
                }
            }
            else -> ""
        }.let { transactionId -> createPayload(requestUri, Application.EzEtbCCx(transactionId)) }
    }

    /**
     * Uri.Builder gets only the scheme, the encoded authority and the path, so any query and
     * fragment are left out. For example, a URI ending in "?a=1#x" yields the same redirectUrl as
     * one without them. A null URI gives an empty redirectUrl, and a null text falls back to a
     * fixed string.
     */
    fun createPayload(requestUri: UriTextPair, transactionId: String): Event.Redirect {
        val uri = requestUri.uri
        val redirectUrl = uri?.let {
            Uri.Builder()
                .scheme(it.scheme)
                .encodedAuthority(it.authority)
                .path(it.path)
                .build()
                .toString()
        } ?: ""
        return Event.Redirect(
            redirectUrl,
            requestUri.text ?: Application.EzEtbCCx(""),
            transactionId
        )
    }
}
