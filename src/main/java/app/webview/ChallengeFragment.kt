/*
 * Hosts a script-enabled WebView that shows a challenge page and takes the page's reply through a
 * JavaScript bridge. An identifier outcome from handleResult shows the WebView and loads its
 * markup. A bridge call is posted to the main thread, where handleMessage hides the WebView,
 * resets the view model and starts awaitResult on the IO dispatcher.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.lifecycle.viewModelScope
import app.auth.challenge.ChallengeOutcome
import app.auth2.ChallengeStep
import app.auth2.ResultEvent
import app.auth2.awaitResult
import app.core.TelemetryReporter
import app.logging.ErrorMapper
import app.ui.binding.WebViewBinding
import com.garvatro.threeds.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChallengeFragment : BaseChallengeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; each binding!! access outside that span
     * throws.
     */
    private var binding: WebViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding!!.challengeWebView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scripts may run but cannot open windows on their own, nothing is cached, and pinch zoom
        // works without on-screen zoom buttons.
        binding!!.secondaryWebView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }

        binding!!.secondaryWebView.addJavascriptInterface(
            JsBridge { result ->
                TelemetryReporter.instance.logEvent(Application.EzEtbCCx(""), tag = Application.EzEtbCCx(""))
                postMessage(result)
            },
            Application.EzEtbCCx("")
        )
        binding!!.secondaryWebView.setWebViewClient(WebPageClient(this@ChallengeFragment))
        binding!!.secondaryWebView.setWebChromeClient(WebChromeClient())
        observeViewModel()
    }

    /**
     * Bridge methods run off the main thread, so the reply is posted to the view's queue; if the
     * view is already gone, nothing is posted.
     */
    fun postMessage(result: String?) {
        view?.post {
            handleMessage(result)
        }
    }

    /**
     * The step is set to NoChallenge.EMPTY before awaitResult is launched. If two replies arrive
     * in a row, the first resets state and launches the wait, and the second finds EMPTY and is
     * only logged.
     */
    private fun handleMessage(result: String?) {
        binding!!.secondaryWebView.visibility = View.GONE
        with(viewModel) {
            val last = resultLiveData.value
            when {
                last != ChallengeStep.NoChallenge.EMPTY -> {
                    resultLiveData.value = ChallengeStep.NoChallenge.EMPTY
                    stateLiveData.value = ResultEvent.ChallengeUiState()
                    viewModelScope.launch(Dispatchers.IO) { awaitResult(result) }
                }
                else -> {
                    TelemetryReporter.instance.logEvent(Application.EzEtbCCx("") + resultLiveData.value)
                }
            }
        }
    }


    /**
     * Because the WebView is hidden first, any outcome other than an identifier leaves it hidden.
     * An identifier outcome shows it, makes it focusable by touch and loads requestCombined with
     * identifier as the base URL.
     */
    override fun handleResult(outcome: ChallengeOutcome) {
        TelemetryReporter.instance.logEvent(Application.EzEtbCCx(""), tag = Application.EzEtbCCx(""))
        activity?.let { ErrorMapper.hideKeyboard(it) }

        binding!!.secondaryWebView.visibility = View.GONE
        when (outcome) {
            is ChallengeOutcome.Identifier -> {
                binding!!.secondaryWebView.visibility = View.VISIBLE
                binding!!.secondaryWebView.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocusFromTouch()
                    loadDataWithBaseURL(outcome.identifier, outcome.requestCombined, Application.EzEtbCCx(""), Application.EzEtbCCx(""), null)
                }
            }
            else -> Unit
        }
    }

    /**
     * Progress changes are forwarded only while the WebView is shown and are ignored while it is
     * hidden.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (binding!!.secondaryWebView.visibility == View.VISIBLE) {
            super.setProgressVisible(visible)
        }
    }

    /**
     * JavaScript interface added to the WebView; every message posted by the page
     * is logged and passed on to [callback].
     */
    class JsBridge(private val callback: (String?) -> Unit) {
        @JavascriptInterface
        fun onMessageReceived(text: String?) {
            TelemetryReporter.instance.logEvent(Application.EzEtbCCx(""), tag = Application.EzEtbCCx(""))
            callback(text)
        }
    }
}
