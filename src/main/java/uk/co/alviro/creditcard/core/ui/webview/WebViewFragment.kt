/*
 * Shows a web page in a WebView inside a pull-to-refresh layout and links page script and
 * navigation events back to native screens. newInstance puts every option into the arguments
 * Bundle. onViewCreated calls loadInitialUrl, which asks WebViewViewModel for the page, and the
 * observer in setupViewModel either loads the returned URL and headers or shows the error layout.
 * setupUI wires the WebView settings, the navigation and progress clients and NativeBridge. Their
 * callbacks lead to external intents, navigator screens, passcode step-up, native payments or
 * closing the screen. binding is null whenever no WebView layout exists, so most methods check it
 * before touching views.
 */
package uk.co.alviro.creditcard.core.ui.webview

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.InflateException
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import app.ui.views.EnvironmentConfig
import app.ui.databinding.SingleListBinding
import app.ui.databinding.WebRefreshBinding
import launcher.ActivityLauncher
import app.permissions.PermissionsProvider
import app.rating.ReviewPrompter
import app.res.AppStringIds
import resources.ColorResources
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.model.data.CollectionsPaymentData
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.OrionStateFragment
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.getAndroidId
import uk.co.alviro.creditcard.core.utils.isViewCreated
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.core.utils.removeSpaces
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.navigation.AppNavigator
import java.util.Locale
import javax.inject.Inject

/**
 * Acts as the callback target for both WebViewNavigationClient and NativeBridge, so page
 * navigation and page script both end up in the overrides below.
 */
class WebViewFragment : OrionStateFragment(), WebViewNavigationClient.NavigationCallback, NativeBridge.BridgeCallback {

    /**
     * Created in onAttach so it exists before the view callbacks that observe it or call
     * loadUrlData.
     */
    private lateinit var viewModel: WebViewViewModel

    /**
     * Holds the WebView's pending file request, stored by the WebViewProgressClient lambda;
     * handleFileChooserResult answers it once and then clears it.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Read from the arguments in setupUI; onNativeCallback uses it to choose between navigating
     * back and finishing the activity.
     */
    private var isOrionApp: Boolean = false
    /**
     * The menu is inflated only when this is non-null, and menuActions maps each item id to its
     * handler.
     */
    private var menuResId: Int? = null
    private var menuActions: Map<Int, () -> Unit> = mapOf()

    @Inject
    lateinit var environmentConfiguration: EnvironmentConfig

    @Inject
    lateinit var appRater: ReviewPrompter

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var permissionsProvider: PermissionsProvider

    override fun setupViewModel() {
        // binding is null when onCreateView fell back to the list layout, so no observers are
        // attached in that case.
        val binding = binding ?: return
        switchToState(OrionState.WEBVIEW)

        // Each value pairs a URL with the header map handed to loadUrl; a null pair means the load
        // could not be prepared and shows the error layout with code 0.
        viewModel.responseLiveData.observe(viewLifecycleOwner) { pageVisit ->
            analytics.log(AnalyticConstants.LogType.INFO, "Loading URL ${pageVisit?.first}")
            if (pageVisit != null) {
                showContentView()
                binding.webView.loadUrl(pageVisit.first, pageVisit.second)
            } else {
                onMainFrameError(0)
            }
        }

        viewModel.authHeaderLiveData.observe(viewLifecycleOwner) {
            // Passes each refreshed auth header to the page by calling its didRefreshToken
            // function with the value as a quoted string.
            binding.webView.evaluateJavascript("didRefreshToken('$it')", null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel = ViewModelProvider(this, viewModelFactory).get(WebViewViewModel::class.java)
    }

    /**
     * Only IS_ORION_APP screens show DISPLAY_NAME as their title; every other screen gets an empty
     * title.
     */
    override fun getToolbarTitle(): String =
        if (requireArguments().getBoolean("IS_ORION_APP", false)) {
            requireArguments().getString("DISPLAY_NAME", "")
        } else {
            ""
        }

    override fun setupUI() {
        with(binding ?: return) {
            super.setupUI()
            val arguments = this@WebViewFragment.arguments
            // Missing flags count as false.
            val isAppToApp = arguments?.getBoolean("IS_APP_TO_APP") ?: false
            isOrionApp = arguments?.getBoolean("IS_ORION_APP") ?: false
            webView.settings.apply {
                // Puts the platform release and the app version in front of the default user
                // agent, which stays at the end.
                userAgentString = "Android ${Build.VERSION.RELEASE}, AppVersion ${buildConfigInfoProvider.appVersion}, $userAgentString"
                javaScriptEnabled = true
                allowContentAccess = false
            }
            // The client gets the entry URL, including any native-payments flag, and the brand
            // name in lowercase, and reports navigation events back to this fragment.
            webView.webViewClient = WebViewNavigationClient(
                getUrlArgument(arguments),
                buildConfigInfoProvider.getBrandName().lowercase(Locale.UK),
                isAppToApp,
                logger,
                this@WebViewFragment,
                permissionsProvider,
                analytics
            )
            // The lambda keeps the callback for each page file request, so the launcher's result
            // can be sent back to the page.
            webView.webChromeClient = WebViewProgressClient(
                progressBar,
                refreshLayout,
                this@WebViewFragment.registerFileChooserLauncher()
            ) { callback ->
                this@WebViewFragment.fileChooserCallback = callback
            }
            // Page script reaches this fragment's bridge callbacks through the object named
            // nativeBridge.
            webView.addJavascriptInterface(NativeBridge(this@WebViewFragment), "nativeBridge")

            refreshLayout.setColorSchemeResources(ColorResources.refreshPrimary, ColorResources.refreshSecondary)
            // Pull-to-refresh reloads the current document by script and does not go through the
            // view model.
            refreshLayout.setOnRefreshListener { reloadWebView() }

            // Runs the full initial load again, including the view model's auth handling.
            primaryButton.setOnClickListener { loadInitialUrl(this@WebViewFragment.arguments) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menuResId?.let { menuResId -> inflater.inflate(menuResId, menu) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for mapped items; any other item goes to the default handling.
        return if (menuActions.containsKey(item.itemId)) {
            menuActions[item.itemId]?.invoke()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Registered in onViewCreated and launched only when the page sends SCA_REQUIRED.
     */
    private lateinit var passcodeLauncher: ActivityResultLauncher<Intent>

    private var binding: WebRefreshBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            val binding = WebRefreshBinding.inflate(inflater, container, false)
            this.binding = binding
            binding.root
        } catch (e: InflateException) {
            // Only an inflation failure that names WebView is tolerated. The fallback layout is
            // returned without setting binding, so binding-guarded methods do nothing, and any
            // other error is rethrown.
            if (e.message?.contains("android.webkit.WebView") == true) {
                analytics.logException(e, "Unable to inflate layout due to missing web-view")
                SingleListBinding.inflate(inflater, container, false).root
            } else {
                throw e
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // The screen name is DISPLAY_NAME without spaces, so "Card Details" becomes
            // "CardDetails", and it is "WebView" when no name is given.
            analytics.trackScreen(arguments?.getString("DISPLAY_NAME")?.removeSpaces() ?: "WebView")
        }
        passcodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleAuthenticationResult(it)
        }
        loadInitialUrl(arguments)
    }

    override fun onDestroyView() {
        // Views are released here, so late callbacks find binding null and skip their view work.
        binding = null
        super.onDestroyView()
    }

    /**
     * Returns true when the WebView used the back press to go to its previous page. It returns
     * false when the caller must handle back itself, including when there is no WebView layout.
     */
    fun onBackPressed(): Boolean {
        val binding = binding
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    private fun loadInitialUrl(arguments: Bundle?) {
        val url = getUrlArgument(arguments)
        logger.logMessage("EntryPointUrl", url)
        // AUTH_REQUIRED defaults to true and USE_FIRST_STEP_TOKEN to false, and deviceId is null
        // when there is no context.
        viewModel.loadUrlData(
            url = url,
            authRequired = arguments?.getBoolean("AUTH_REQUIRED") ?: true,
            deviceId = context?.contentResolver?.getAndroidId(),
            useFirstStepToken = arguments?.getBoolean("USE_FIRST_STEP_TOKEN") ?: false
        )
    }

    private fun getUrlArgument(arguments: Bundle?): String {
        // A missing URL becomes an empty string, which passes through appendNativePaymentsParam
        // unchanged.
        val url = arguments?.getString("URL") ?: ""
        return appendNativePaymentsParam(url)
    }

    private fun handleAuthenticationResult(result: ActivityResult) {
        // Only success is reported, so the page always receives true; a cancelled or failed
        // passcode sends nothing.
        if (result.resultCode == RESULT_OK) {
            binding?.webView?.evaluateJavascript("didAuthenticateUser(${result.resultCode == RESULT_OK})", null)
        }
    }

    private fun registerFileChooserLauncher(): ActivityResultLauncher<Intent?> {
        return registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleFileChooserResult(it)
        }
    }

    private fun reloadWebView() {
        showContentView()

        // Reloads the page's current location by script, so the page keeps any navigation it has
        // done since the first load.
        binding?.webView?.loadUrl("javascript:window.location.reload(true)")
    }

    private fun launchIntentIfResolvable(intent: Intent) {
        // Starts the intent only when at least one default activity can handle it; otherwise
        // nothing happens.
        val activities = requireContext()
            .packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.isNotEmpty()) {
            startActivity(intent)
        }
    }

    private fun parseFileChooserResult(intent: Intent?): Array<Uri> {
        val results = mutableListOf<Uri>()
        if (intent != null) {
            val data = intent.clipData
            // A single selected file comes in dataString, several in clipData
            intent.dataString
                ?.takeIf { it.isNotBlank() }
                ?.let { singleUri ->
                    results.add(Uri.parse(singleUri))
                    // Returning here means clipData is ignored whenever dataString is set: one
                    // pick gives a one-element array, three clipData items give three URIs, and a
                    // null intent gives an empty array.
                    return results.toTypedArray()
                }
            data?.takeIf { it.itemCount > 0 }?.let { clipData ->
                for (index in 0 until clipData.itemCount) {
                    results.add(clipData.getItemAt(index).uri)
                }
            }
        }

        return results.toTypedArray()
    }

    private fun handleFileChooserResult(result: ActivityResult) {
        // A cancel also answers the page, usually with an empty array, so the request is settled
        // on OK or cancel; other result codes leave the callback pending.
        if (result.resultCode == RESULT_OK || result.resultCode == RESULT_CANCELED) {
            fileChooserCallback?.onReceiveValue(parseFileChooserResult(result.data))
            fileChooserCallback = null
        }
    }

    private fun appendNativePaymentsParam(url: String): String {
        // Adds the flag with '&', so ".../make-a-payment?x=1" becomes
        // ".../make-a-payment?x=1&isNativePaymentsEnabled=true" when the provider allows native
        // payments.
        return if (url.contains("make-a-payment")) {
            "$url&isNativePaymentsEnabled=${permissionsProvider.isNativePaymentsEnabled()}"
        } else {
            url
        }
    }

    private fun showErrorLayout(errorCode: Int) {
        with(binding ?: return) {
            contentLayout.setVisibilityFromBoolean(true)
            webView.setVisibilityFromBoolean(null)
            progressBar.setVisibilityFromBoolean(false)
            // Only code 500 logs server_down; the 0 sent for a failed view-model load does not.
            if (errorCode == 500) {
                analytics.trackEvent("server_down")
            }
        }
    }

    /**
     * Does the opposite of showErrorLayout, hiding contentLayout and showing the WebView and the
     * progress bar.
     */
    private fun showContentView() {
        binding?.let { binding ->
            binding.contentLayout.setVisibilityFromBoolean(false)
            binding.webView.setVisibilityFromBoolean(true)
            binding.progressBar.setVisibilityFromBoolean(true)
        }
    }

    private fun loadExternalUrl(url: String) {
        // Asks for confirmation in a dialog that cannot be dismissed by tapping outside, then
        // opens the link through the navigator. The title string is also used as the positive
        // button label.
        showAlertDialog(
            AppStringIds.externalLinkTitle,
            AppStringIds.externalLinkMessage,
            AppStringIds.externalLinkTitle,
            AppStringIds.externalLinkCancel,
            { navigator.openExternalLink(url, emptyList()) },
            cancelable = false
        )
    }

    private fun openInAppBrowser(url: String, binding: WebRefreshBinding) {
        // The WebView's own context is used to start the in-app browser.
        navigator.navigateToUrl(url, emptyList(), binding.webView.context)
    }

    override fun onRedirect(url: String) {
        // Opens the URL with ACTION_VIEW in a new task, but only while the view exists.
        if (isViewCreated()) {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    override fun onMainFrameError(errorCode: Int) {
        if (isViewCreated()) showErrorLayout(errorCode)
    }

    override fun openInApp(url: String, isExternal: Boolean) {
        // A detached fragment or a missing WebView layout makes the call do nothing.
        if (isDetached) return
        binding?.let { binding ->
            if (isExternal) {
                loadExternalUrl(url)
            } else {
                openInAppBrowser(url, binding)
            }
        }
    }

    override fun sendEmail(url: String) {
        if (!isViewCreated()) return
        navigator.openExternalLink(url, emptyList())
    }

    override fun dialNumber(url: String) {
        if (!isViewCreated()) return
        launchIntentIfResolvable(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }

    override fun onNativeCallback(param: String?) {
        logger.logMessage("param", param ?: "")
        // "successfulCLI" shows the review prompt, and "TransactionDisputeSuccess" opens an empty
        // URL in the in-app browser. Null closes the screen, by navigating back for Orion apps or
        // by finishing the activity when the environment config allows it, and any other value is
        // only logged.
        if (param == "successfulCLI") {
            appRater.showIfEligible(requireActivity())
        } else if (param == "TransactionDisputeSuccess") {
            openInApp("", false)
        } else {
            if (param == null) {
                if (isOrionApp) {
                    navigateBack()
                } else if (environmentConfiguration.shouldCloseWebView()) {
                    activity?.finish()
                }
            } else {
                logger.logEvent(getUrlArgument(arguments), param, "handleNativeCallBack")
            }
        }
    }

    /**
     * A new Moshi instance is built on each call, and any parse exception returns null, so the
     * caller treats the text as a plain command.
     */
    private fun parsePaymentData(param: String): CollectionsPaymentData? {
        return try {
            Moshi
                .Builder()
                .build()
                .adapter(CollectionsPaymentData::class.java)
                .fromJson(param)
        } catch (ex: Exception) {
            null
        }
    }

    private fun handleCollectionsPayment(paymentData: CollectionsPaymentData) {
        // Only event names ending in "Payment" open the payments screen. The amount is read as
        // pence and converted to pounds as a Double, and set_type joins type and subtype, so
        // "card" and "Debit" give "cardDebit".
        if (paymentData.eventName?.endsWith("Payment") == true) {
            val extras = bundleOf(
                "from_collection_webview" to true,
                "set_amount" to paymentData.amount?.let {
                    Money(it.toInt(), CurrencyUnit.PENCE).toPounds().toDouble()
                },
                "set_type" to if (paymentData.paymentSubtype != null) paymentData.paymentType + paymentData.paymentSubtype else paymentData.paymentType,
                "set_description" to paymentData.paymentDescription
            )
            // Finishes the web screen before opening payments, so back does not return to it.
            activity?.finish()
            navigator.navigateTo(requireContext(), AppNavigator.Destination.PAYMENTS_ACTIVITY, extras)
        } else {
            logger.logEvent(getUrlArgument(arguments), paymentData.eventName ?: "", "handleCollectionsPayment")
        }
    }

    override fun onNotifyApp(param: String?) {
        logger.logMessage("param", param ?: "")
        // When native payments are on, text that parses as CollectionsPaymentData becomes the
        // "nativePayments" command; otherwise the raw text is used as the command.
        val modifiedParam: String?
        var paymentData: CollectionsPaymentData? = null
        if (permissionsProvider.isNativePaymentsEnabled()) {
            paymentData = param?.let { parsePaymentData(it) }
            modifiedParam = if (paymentData != null) "nativePayments" else param
        } else {
            modifiedParam = param
        }
        logger.logMessage("modifiedParam", modifiedParam ?: "")
        when (modifiedParam) {
            null -> {
                if (environmentConfiguration.shouldCloseWebView()) {
                    activity?.finish()
                }
            }
            "TOKEN_REFRESH_REQUIRED" -> viewModel.onTokenRefreshRequired(context?.contentResolver?.getAndroidId())
            "SCA_REQUIRED" -> activity?.let {
                // Opens the passcode screen as a step-up check through passcodeLauncher, and the
                // result comes back in handleAuthenticationResult.
                navigator.navigateForResult(
                    it,
                    AppNavigator.Destination.PASSCODE_ACTIVITY,
                    launcher = object : ActivityLauncher {
                        override fun launch(intent: Intent) {
                            intent.putExtra("EXTRA_IS_STEP_UP", true)
                            passcodeLauncher.launch(intent)
                        }
                    }
                )
            }
            "nativePayments" -> {
                // paymentData is set only on the parse path above, so this handles exactly the
                // payload that was parsed.
                paymentData?.let { handleCollectionsPayment(it) }
            }
            else -> logger.logEvent(getUrlArgument(arguments), modifiedParam, "handleNotifyApp")
        }
    }

    companion object {

        /**
         * Every option is stored under the keys that setupUI, getToolbarTitle and loadInitialUrl
         * read, and AUTH_REQUIRED defaults to true here just as it does when read back.
         */
        fun newInstance(
            url: String,
            displayName: String,
            authRequired: Boolean = true,
            isAppToApp: Boolean = false,
            isOrionApp: Boolean = false,
            useFirstStepToken: Boolean = false
        ): WebViewFragment {

            val frag = WebViewFragment()
            frag.arguments = Bundle().apply {
                putString("URL", url)
                putBoolean("AUTH_REQUIRED", authRequired)
                putString("DISPLAY_NAME", displayName)
                putBoolean("IS_APP_TO_APP", isAppToApp)
                putBoolean("IS_ORION_APP", isOrionApp)
                putBoolean("USE_FIRST_STEP_TOKEN", useFirstStepToken)
            }
            return frag
        }
    }
}
