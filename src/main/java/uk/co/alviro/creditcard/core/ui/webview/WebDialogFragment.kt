/*
 * Shows a web page in a dialog fragment whose behaviour comes from the arguments Bundle built by
 * newInstance and read back in onCreate. onViewCreated configures the WebView settings, then
 * either loads the URL directly or, when authentication is required, asks WebViewViewModel to
 * prepare the request and loads the URL and headers its LiveData emits. A WebViewNavigationClient
 * handles navigation and reports back through NavigationCallback. There the fragment toggles the
 * loading overlay, hands mail, dial and redirect links to other apps, and closes itself on a
 * main-frame error. The binding exists only from onCreateView to onDestroyView, so later accesses
 * go through null-safe calls.
 */
package uk.co.alviro.creditcard.core.ui.webview

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import app.ui.databinding.WebPageBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.permissions.PermissionsProvider
import resources.R
import uk.co.alviro.creditcard.core.ui.base.ViewModelDialogFragment
import uk.co.alviro.creditcard.core.ui.webview.WebViewNavigationClient.NavigationCallback
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.core.utils.getAndroidId
import uk.co.alviro.creditcard.core.utils.isViewCreated
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible

/**
 * Argument keys are plain string literals repeated in newInstance, onCreate and onViewCreated, so
 * a mismatched key silently falls back to the default value.
 */
class WebDialogFragment : ViewModelDialogFragment() {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so the fragment does not hold the
     * view hierarchy after the view is destroyed.
     */
    private var _binding: WebPageBinding? = null

    private var fullScreenMode: Boolean = false

    private var url: String = ""

    private var authRequired: Boolean = false

    private var openUrlsInExternalBrowser: Boolean = false

    private val selfRef = WeakReference<WebDialogFragment>(null)

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    // The binding is tied to the lifecycle of the fragment's view.
    private val binding get() = _binding

    private val viewModel: WebViewViewModel by viewModels { viewModelFactory }

    /**
     * Pops the top entry of the parent manager's back stack and then dismisses the dialog itself.
     */
    private fun closeDialog() {
        parentFragmentManager.popBackStack()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment has no arguments Bundle,
        // so instances should come from newInstance.
        with(requireArguments()) {
            fullScreenMode = getBoolean("FULL_SCREEN_MODE", false)
            // setStyle has to run here, before DialogFragment builds its dialog, for the
            // full-screen style to take effect.
            if (fullScreenMode) {
                setStyle(STYLE_NO_FRAME, R.style.FullScreenStyle)
            }
            authRequired = getBoolean("AUTH_REQUIRED", false)
            url = getString("URL", "")
            openUrlsInExternalBrowser = getBoolean("OPEN_URLS_IN_EXTERNAL_BROWSER", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requestFeature must be called before the window's content is set, which is why it runs
        // while the view is still being inflated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        _binding = WebPageBinding.inflate(inflater, container, false)
        // The non-null assertion holds because _binding was assigned on the previous line.
        return binding?.root!!
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            analytics.log(LogType.INFO, "Loading URL $url")
            if (fullScreenMode) {
                toolbar.setVisible()
                // The title is applied only in full-screen mode, and a missing or null title
                // leaves the layout's default text.
                arguments?.getString("SCREEN_TITLE")?.let { headerText.text = it }
            }
            logoImage.setOnClickListener { closeDialog() }

            webView.run {
                // The app prefix is prepended to the default user agent rather than replacing it,
                // giving "Android <release>, AppVersion <version>, " followed by the standard
                // WebView string.
                settings.run {
                    // Create UA String including App Version First
                    val userAgent =
                        "Android ${Build.VERSION.RELEASE}, AppVersion ${buildConfigInfoProvider.appVersion}"

                    // Add User Agent to WebView Settings
                    setUserAgentString("$userAgent, ${settings.userAgentString}")

                    // Enable JavaScript
                    javaScriptEnabled = true

                    // Disable access to content stored by content providers
                    allowContentAccess = false

                    // Start Safe Browsing
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // Initialisation is asynchronous and needs API 27, hence the version
                        // check. The settings flag is switched on only when the callback reports
                        // success; on failure an error is logged and the page still loads.
                        WebView.startSafeBrowsing(requireContext(), ValueCallback { success ->
                            if (success) {
                                setSafeBrowsingEnabled(true)
                            } else {
                                analytics.log(LogType.ERROR, "Unable to initialize Safe Browsing!")
                            }
                        })
                    }

                    // With authRequired the load is deferred. The view model receives the URL and
                    // the Android ID as device identifier, and the real load happens when
                    // responseLiveData emits.
                    if (authRequired) {
                        // If the fragment has no context, the chain yields null and deviceId is
                        // passed as null.
                        val androidId = this@WebDialogFragment.context?.contentResolver?.getAndroidId()

                        viewModel.loadUrlData(
                            url = this@WebDialogFragment.url,
                            authRequired = authRequired,
                            deviceId = androidId,
                            useFirstStepToken = false,
                        )
                    } else {
                        binding?.webView?.loadUrl(this@WebDialogFragment.url)
                    }
                }

                // Set Download Listener
                setDownloadListener { downloadUrl, downloadUserAgent, contentDisposition, mimeType, contentLength ->
                    val context = this@WebDialogFragment.requireContext()

                    // Init URI
                    val uri = downloadUrl

                    // Open Download Link in Browser
                    context.openExternalBrowser(uri)
                }
            }
        }

        binding?.webView?.run {
            // This reads the same URL key as onCreate, so it matches the url field.
            val url = requireArguments().getString("URL", "")

            webViewClient = WebViewNavigationClient(
                entryPointUrl = url,
                brand = buildConfigInfoProvider.getBrandName(),
                redirectPending = false,
                logger = logger,
                callback = object : NavigationCallback {
                    override fun openInApp(
                        url: String,
                        isExternal: Boolean,
                    ) {
                        // External links go to the browser only when the fragment was opened with
                        // openUrlsInExternalBrowser; otherwise this callback does nothing.
                        if (openUrlsInExternalBrowser && isExternal) {
                            this@WebDialogFragment.context?.openExternalBrowser(url)
                        }
                    }

                    override fun sendEmail(
                        url: String,
                    ) {
                        // isViewCreated keeps anything from being launched once the view is gone.
                        if (isViewCreated()) requireContext().openExternalBrowser(url)
                    }

                    override fun dialNumber(
                        url: String,
                    ) {
                        if (isViewCreated()) {
                            // For a tel: link, ACTION_DIAL opens the dialler with the number
                            // filled in but does not place the call.
                            val dialIntent = Intent(Intent.ACTION_DIAL, url.toUri())
                            launchIfResolvable(dialIntent)
                        }
                    }

                    private fun launchIfResolvable(dialIntent: Intent) {
                        // MATCH_DEFAULT_ONLY limits the query to activities declaring
                        // CATEGORY_DEFAULT, which are the ones startActivity can resolve. When the
                        // list is empty the intent is dropped, instead of startActivity throwing
                        // ActivityNotFoundException.
                        val activities = requireContext().packageManager.queryIntentActivities(
                            dialIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )

                        if (activities.isNotEmpty()) {
                            startActivity(dialIntent)
                        }
                    }

                    override fun onPageLoadStarted() {
                        super.onPageLoadStarted()
                        // The overlay appears at the start of every page load and is hidden again
                        // by onPageLoadFinished or onMainFrameError.
                        binding?.loadingBlock?.stateContainer?.setVisible()
                    }

                    override fun onMainFrameError(errorCode: Int) {
                        binding?.loadingBlock?.stateContainer?.setGone()
                        binding?.webView?.setVisible()

                        CoroutineScope(Dispatchers.Main).launch {
                            selfRef.get()?.closeDialog()
                        }

                        // dismissAllowingStateLoss does not throw when the error arrives after
                        // onSaveInstanceState, where a plain dismiss would.
                        dismissAllowingStateLoss()
                    }

                    override fun onRedirect(
                        url: String,
                    ) {
                        if (isViewCreated()) {
                            Intent(Intent.ACTION_VIEW).apply {
                                data = url.toUri()
                                // FLAG_ACTIVITY_NEW_TASK starts the target activity in its own
                                // task rather than on this app's stack.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                        }
                    }

                    override fun onPageLoadFinished() {
                        // This runs the same two visibility steps as the error path, revealing the
                        // WebView and hiding the overlay.
                        binding?.webView?.setVisible()
                        binding?.loadingBlock?.stateContainer?.setGone()
                        super.onPageLoadFinished()
                    }
                },
                permissionsProvider = permissionsProvider,
                analytics = analytics,
            )
        }

        // The emitted pair is the URL (first) and the extra HTTP headers (second) passed to
        // WebView.loadUrl; a null emission is ignored.
        viewModel.responseLiveData.observe(this@WebDialogFragment) { urlToLoad ->
            urlToLoad?.run {
                binding?.webView?.loadUrl(first, second)
            }
        }
    }

    override fun onDestroyView() {
        // Consider not storing the binding instance in a field, if not needed.
        _binding = null
        super.onDestroyView()
    }

    companion object Holder {
        /**
         * Every option goes into the arguments Bundle so it survives fragment recreation. A null
         * screenTitle is stored as null and reads back as null, which leaves the header text
         * untouched.
         */
        fun newInstance(
            url: String,
            fullScreenMode: Boolean,
            screenTitle: String?,
            openUrlsInExternalBrowser: Boolean,
            authRequired: Boolean,
        ) = WebDialogFragment().apply {
            arguments = Bundle().apply {
                putString("URL", url)
                putBoolean("FULL_SCREEN_MODE", fullScreenMode)
                putString("SCREEN_TITLE", screenTitle)
                putBoolean("AUTH_REQUIRED", authRequired)
                putBoolean("OPEN_URLS_IN_EXTERNAL_BROWSER", openUrlsInExternalBrowser)
            }
        }
    }
}
