package uk.co.alviro.creditcard.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import analytics.Analytics
import app.bus.ConsumableEvent
import app.bus.EventBus
import app.webview2.WebViewEventListener
import j2.ToolbarAction
import javax.inject.Inject
import app.navigation.BipSessionProvider
import app.navigation.SessionRestorer
import app.permissions.RemoteConfig
import appstate.AppStateContract
import injection.FragmentInjector
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.core.utils.showConfirmationDialog
import uk.co.alviro.creditcard.core.utils.showDialog
import app.ui.views.BuildConfigInfoProvider

/**
 * Support functions added:
 * - Easy access of [AlertDialog]
 * - Native AlertDialog support and helper functions
 * - Loaders for activity
 * - Switch to WebView Activity
 * - Pop Back stack - back button
 * - Toolbar visibility and title control - Requires the parent Activity collecting [TOOLBAR_TITLE_CHANGE, TOOLBAR_BACK_ENABLE]
 */
abstract class BaseHiltFragment : Fragment() {
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var serviceChecker: AppStateContract

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var webviewLauncher: SessionRestorer

    @Inject
    lateinit var stateSwitcher: BipSessionProvider

    @Inject
    lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    @Inject
    lateinit var logger: WebViewEventListener

    /**
     * Holds at most one dialog. Each show call dismisses the previous one first, so only the
     * latest dialog is referenced.
     */
    private var alertDialog: AlertDialog? = null

    private fun dismissAlertDialog() {
        // The dialog is dismissed only if still showing, but the reference is cleared either way,
        // so a closed dialog is never kept.
        alertDialog?.takeIf { it.isShowing }?.dismiss()
        alertDialog = null
    }

    protected open fun updateBackNavigation() {
        // no op
    }

    open val isBackEnabled = true

    /** Transitions the servicing host applies to this fragment; null takes the host's default. */
    open fun customEnterTransition(): Any? = null

    open fun customExitTransition(): Any? = null

    /**
     * isAdded is checked first because childFragmentManager throws when the fragment is not
     * attached to a host.
     */
    fun hasBackStack() = isAdded && childFragmentManager.backStackEntryCount > 0

    /**
     * Show Alert Dialog Confirmation dialog
     *
     * @param title  - Dialog Title
     * @param message  - Dialog message
     * @param posText  - Positive Button Text
     * @param negText  - Negative Button Text
     * @param posButton - Will be called when Positive button clicked
     * @param negButton - Will be called when Negative button clicked
     * @param cancelable - Make dialog cancelable
     *
     */
    fun showAlertDialog(
        @StringRes title: Int?,
        @StringRes message: Int?,
        @StringRes posText: Int? = null,
        @StringRes negText: Int? = null,
        posButton: () -> Unit = {},
        negButton: () -> Unit = {},
        cancelable: Boolean = true
    ) {
        // Dismiss before replacing the reference, otherwise the earlier dialog stays on screen
        // with nothing left to close it.
        dismissAlertDialog()

        alertDialog =
            requireContext().showConfirmationDialog(
                title,
                message,
                posText,
                negText,
                posButton,
                negButton,
                cancelable
            )
    }

    /**
     * Show Alert Dialog Confirmation dialog
     *
     * @param title  - Dialog Title
     * @param message  - Dialog message
     * @param posText  - Positive Button Text
     * @param negText  - Negative Button Text
     * @param posButton - Will be called when Positive button clicked
     * @param negButton - Will be called when Negative button clicked
     * @param cancelable - Make dialog cancelable
     *
     */
    protected fun showAlertDialog(
        title: String?,
        message: String?,
        @StringRes posText: Int? = null,
        @StringRes negText: Int? = null,
        posButton: () -> Unit = {},
        negButton: () -> Unit = {},
        cancelable: Boolean = true
    ) {
        dismissAlertDialog()

        alertDialog =
            requireContext().showDialog(title, message, posText, negText, posButton, negButton, cancelable)
    }

    fun openNavigationDrawer() {
        (activity as? BaseHiltActivity)?.hideSupportActionBar()
    }

    val isServiceAvailable: Boolean get() = serviceChecker.isAuthenticated()

    fun hideActivityLoader() {
        (activity as? BaseHiltActivity)?.showSupportActionBarIfHidden()
    }

    /**
     * True means a child back stack entry existed and was acted on. False leaves back handling to
     * the caller.
     */
    open fun popChildBackStack(): Boolean {
        if (hasBackStack()) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    fun showActivityLoader() {
        (activity as? BaseHiltActivity)?.startAuthenticatedChat()
    }

    fun switchToServicingState(state: OrionState, extras: Bundle? = null, clearStack: Boolean = false) {
        stateSwitcher.onOrionState(state, extras, clearStack, requireActivity())
    }

    /**
     * @param menu - Menu Resource ID
     * */
    fun switchToWebView(
        title: String,
        relativeUrl: String,
        @MenuRes menu: Int? = null,
        menuActions: Map<String, String> = emptyMap()
    ) {
        // The base URL is read from remote config on every call and passed along with the relative
        // path, e.g. WebLink.url.
        webviewLauncher.openWebView(
            title,
            remoteConfig.getBaseUrl(),
            relativeUrl,
            requireActivity(),
            menu,
            menuActions
        )
        hideActivityLoader()
    }

    /**
     * @param menu - Menu Resource ID
     * */
    fun switchToWebView(
        webLink: WebLink,
        @MenuRes menu: Int? = null,
        menuActions: Map<String, String> = emptyMap()
    ) {
        switchToWebView(webLink.title, webLink.url, menu, menuActions)
    }


    @CallSuper
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the fields are set before later callbacks read
        // them. If shouldInject returns false they stay unset, and reading a lateinit field then
        // throws UninitializedPropertyAccessException.
        if (shouldInject()) {
            FragmentInjector.inject(this)
        }
        super.onAttach(context)
    }

    open fun shouldInject() = true

    override fun onPause() {
        // The dialog is not re-shown on resume. Callers must show it again if it is still needed.
        dismissAlertDialog()
        super.onPause()
    }

    /**
     * Sets up the views, then the view model observers; screens override either part or the whole.
     */
    protected open fun initViews() {
        setupUI()
        setupViewModel()
    }

    protected open fun setupUI() {}

    protected open fun setupViewModel() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are initialised before the listener is registered, so updateBackNavigation and
        // later toolbar updates can rely on them.
        initViews()
        registerBackStackListener()
    }

    fun navigateBack() {
        (activity as? BaseHiltActivity)?.onBackPressed()
    }

    /**
     * Enable Toolbar and set Title when applicable
     */
    protected open fun shouldShowBackButton() = hasBackStack()

    fun setToolbarTitle(title: String) {
        EventBus.post(BusEvent.TOOLBAR_TITLE_CHANGE, ConsumableEvent(title))
    }

    /**
     * Override to register custom event listener for e,g adding additional
     * pop backstack states.
     */
    @CallSuper
    protected open fun registerBackStackListener() {
        // Runs on every child back stack push or pop. Toolbar visibility and back state are
        // recomputed each time.
        childFragmentManager.addOnBackStackChangedListener {
            updateToolbarState(this)
        }

        // Only back navigation is applied here. The full toolbar update waits for the first back
        // stack change.
        updateBackNavigation()
    }

    /**
     * Fragment title. Override and provide title text for initial state
     */
    protected open fun getToolbarTitle(): String = ""

    open fun getLeftToolbarAction(): ToolbarAction? = null

    open fun getRightToolbarAction(): ToolbarAction? = null

    protected open fun getToolbarView(): View? = null

    private fun updateToolbarState(fragment: BaseHiltFragment) {
        val enableToolbar = fragment.shouldShowBackButton()
        fragment.getToolbarView()?.setVisibilityFromBoolean(enableToolbar)
        EventBus.post(BusEvent.TOOLBAR_BACK_ENABLE, ConsumableEvent(enableToolbar))

        // With back hidden the fragment's own title is restored. With back shown the current title
        // is left as it is.
        if (!enableToolbar) {
            fragment.setToolbarTitle(fragment.getToolbarTitle())
        }
    }
}
