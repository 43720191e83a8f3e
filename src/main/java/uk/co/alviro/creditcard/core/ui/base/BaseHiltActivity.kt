/*
 * Base activity that injects its dependencies, sets up the window, registers two result launchers
 * in onCreate and handles app-wide events from EventBus. Observers for tombstone, server-issue,
 * unauthorised and auth-state events are added in onResume and released in onPause, so only a
 * resumed screen reacts to them. Auth states needing a passcode or SCA step are sent to the
 * navigator with a launcher whose result comes back here. If the user is authenticated at
 * creation, chat UI states are also observed: loading toggles a progress dialog, errors are
 * recorded and success shows the chat. At most one alert dialog is tracked at a time.
 */
package uk.co.alviro.creditcard.core.ui.base

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import app.bus.ConsumableEvent
import app.bus.EventBus
import chat.ChatSessionController
import chat.ChatSessionController.ChatUiState.ErrorState
import chat.ChatSessionController.ChatUiState.LoadingState
import chat.ChatSessionController.ChatUiState.SuccessState
import uk.co.alviro.creditcard.model.AppState
import common.R
import app.ui.views.BuildConfigInfoProvider
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.ChatStateException
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.core.utils.recordException
import uk.co.alviro.creditcard.core.utils.showConfirmationDialog
import uk.co.alviro.creditcard.core.utils.showDialog
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.AppNavigator.AuthState
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination.TOMBSTONE_ACTIVITY
import app.webview2.WebViewEventListener

@Suppress("DEPRECATION")
abstract class BaseHiltActivity : AppCompatActivity() {

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var chatProvider: ChatSessionController

    @Inject
    lateinit var userPermissions: PermissionsProvider

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var walletRepository: UiStateRepository

    @Inject
    lateinit var googlePayManager: PaymentSheetRepository

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var deepLinkHandler: DialogNavigator

    @Inject
    lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    @Inject
    lateinit var logger: WebViewEventListener

    /**
     * Created on the first chat loading event and reused for every later one.
     */
    private var chatLoadingDialog: AlertDialog? = null
    /**
     * Read only inside onCreate, so setStatusBarColored has an effect only when a subclass calls
     * it before super.onCreate.
     */
    private var statusBarColored = true
    protected fun setStatusBarColored(isColored: Boolean) {
        statusBarColored = isColored
    }
    /**
     * onCreate reads buildConfigInfoProvider and appState right after this check, so a subclass
     * returning false must have those fields set by then.
     */
    open fun isInjectionEnabled() = true
    /**
     * The single dialog opened by either showAlertDialog overload; each new call dismisses the
     * previous one first.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var passcodeLauncher: ActivityResultLauncher<Intent>
    private lateinit var scaRequiredLauncher: ActivityResultLauncher<Intent>

    protected fun showAlertDialog(
        @StringRes title: Int? = null,
        @StringRes message: Int?,
        @StringRes positiveButtonText: Int? = null,
        @StringRes negativeButtonText: Int? = null,
        posButton: () -> Unit = {},
        negButton: () -> Unit = {},
        isCancelable: Boolean = true,
    ) {
        dismissAlertDialog()
        // Skips showing while the activity is finishing; the String overload below has no such
        // check.
        if (!isFinishing) {
            alertDialog = showConfirmationDialog(
                titleResId = title,
                messageResId = message,
                positiveTextResId = positiveButtonText,
                positiveButton = posButton,
                negativeTextResId = negativeButtonText,
                negativeButton = negButton,
                isCancelable = isCancelable,
            )
        }
    }

    protected fun showAlertDialog(
        title: String?,
        message: String?,
        @StringRes positiveButtonText: Int? = null,
        @StringRes negativeButtonText: Int? = null,
        posButton: () -> Unit = {},
        negButton: () -> Unit = {},
        isCancelable: Boolean = true,
    ) {
        dismissAlertDialog()
        alertDialog = showDialog(
            title = title,
            message = message,
            positiveTextResId = positiveButtonText,
            positiveButton = posButton,
            negativeTextResId = negativeButtonText,
            negativeButton = negButton,
            isCancelable = isCancelable,
        )
    }

    /**
     * Dismisses only a dialog still on screen, but always drops the reference so a stale dialog is
     * not dismissed twice.
     */
    private fun dismissAlertDialog() {
        alertDialog?.takeIf { it.isShowing }?.dismiss()
        alertDialog = null
    }

    /**
     * Invoked each time a toolbar title is set, so subclasses can react to
     * whether a title is shown in the toolbar.
     *
     * @param isVisible `true` if a title resource was given, `false` otherwise.
     */
    open fun onTitleVisibilityChanged(isVisible: Boolean) {
        // Default implementation does nothing
    }

    fun setToolbarTitle(@StringRes title: Int?) {
        // A null title becomes an empty string, so the bus still receives a post that clears the
        // toolbar title.
        val titleText = title?.let { getString(it) } ?: ""
        // When a subclass intercepts, neither the bus post nor onTitleVisibilityChanged happens.
        if (interceptToolbarTitle(title)) return
        EventBus.post(BusEvent.TOOLBAR_TITLE_CHANGE, ConsumableEvent(titleText))
        onTitleVisibilityChanged(title != null)
    }

    open fun interceptToolbarTitle(titleRes: Int?) = false

    open fun hideSupportActionBar() {
        if (supportActionBar?.isShowing == true) supportActionBar?.hide()
    }

    open fun showSupportActionBarIfHidden() {
        if (supportActionBar?.isShowing == false) supportActionBar?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subclasses can turn off injection
        if (isInjectionEnabled()) {
            // Runs before super.onCreate so the injected fields are ready for the lines below it.
            AndroidInjection.inject(this)
        }
        super.onCreate(savedInstanceState)
        if (buildConfigInfoProvider.isProduction) {
            // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (statusBarColored) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = getColor(R.color.theme_primary_action_color)
        }
        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, which is why both are created here.
        passcodeLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            // Forward the result to onActivityResult under the passcode request code
            onActivityResult(PASSCODE_REQUEST_CODE, result.resultCode, result.data)
        }
        // Only RESULT_OK counts as passing SCA; a cancel or any other code closes this screen.
        scaRequiredLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                appState.markAuthenticated()
            } else {
                finish()
            }
        }
        // Checked once at creation; a screen created before login does not start observing chat
        // later in its life.
        if (appState.currentAuthState() == AuthState.AUTHENTICATED) {
            registerForChatUiEvents()
        }
    }

    override fun onPause() {
        // Observers are released before the dialog is dropped, so no bus event can open a new
        // dialog on a paused screen.
        unregisterFromEventBus()
        alertDialog?.takeIf { it.isShowing }?.dismiss()
        alertDialog = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerToEventBus()
    }

    private fun registerToEventBus() {
        // Each handler consumes its event, marking it handled for other observers of the same
        // event.
        EventBus.observe(BusEvent.TOMBSTONE, this) { event ->
            event.consume()
            // The flags clear the current task and start the tombstone screen in a new one, after
            // which this activity finishes with RESULT_CANCELED.
            navigator.navigateTo(
                this,
                TOMBSTONE_ACTIVITY,
                flags = listOf(
                    Intent.FLAG_ACTIVITY_NO_ANIMATION,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    Intent.FLAG_ACTIVITY_NO_HISTORY,
                ),
            )
            finishWithCanceledResult()
        }
        EventBus.observe(BusEvent.SERVER_ISSUE, this) { event ->
            event.consume()
            showAlertDialog(
                title = R.string.addCreditCard_genericError_title,
                message = R.string.genericServerError,
                positiveButtonText = R.string.addCreditCard_genericError_positive,
            )
        }
        EventBus.observe(BusEvent.UNAUTHORISED, this) { event ->
            event.consume()
            // The positive button of this dialog starts switchUser, not just a dismissal.
            showAlertDialog(
                title = null,
                message = R.string.sessionExpired,
                positiveButtonText = R.string.addCreditCard_genericError_positive,
                posButton = { switchUser() },
            )
        }
        EventBus.observe(BusEvent.AUTH_STATE_CHANGE, this) { event ->
            handleAuthState(event.consume() as AuthState)
        }
    }

    private fun switchUser() {
        // Runs on the IO dispatcher in the lifecycle scope, so the work is cancelled if the
        // activity is destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.IO) { appState.switchUser() }
    }

    /**
     * Releases the same four events that registerToEventBus observes.
     */
    private fun unregisterFromEventBus() {
        with(EventBus) {
            release(BusEvent.TOMBSTONE)
            release(BusEvent.SERVER_ISSUE)
            release(BusEvent.AUTH_STATE_CHANGE)
            release(BusEvent.UNAUTHORISED)
        }
    }

    /**
     * Releases only the two auth-related events, so the tombstone and server-issue handlers keep
     * working until onPause.
     */
    protected fun unregisterAuthEvents() {
        with(EventBus) {
            release(BusEvent.AUTH_STATE_CHANGE)
            release(BusEvent.UNAUTHORISED)
        }
    }

    protected fun handleCurrentAuthState() {
        handleAuthState(appState.currentAuthState())
    }

    private fun finishWithCanceledResult() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun startAuthenticatedChat() {
        // This scope is not tied to the activity lifecycle, so the coroutine keeps running after
        // the activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch {
            chatProvider.openChatScreen(this@BaseHiltActivity)
        }
    }

    private fun handleAuthState(authState: AuthState) {
        // Only the passcode and SCA states get a launcher; every other state passes null and the
        // navigator handles it without a result callback.
        val launcher = when (authState) {
            AuthState.PASSCODE_REQUIRED ->
                object : ActivityLauncher {
                    override fun launch(intent: Intent) {
                        // The request code travels as an intent extra, because the launcher itself
                        // does not carry a request code.
                        intent.putExtra("EXTRA_REQUEST_CODE", PASSCODE_REQUEST_CODE)
                        // Its result reaches onActivityResult under PASSCODE_REQUEST_CODE through
                        // the callback registered in onCreate.
                        passcodeLauncher.launch(intent)
                    }
                }
            AuthState.SCA_REQUIRED ->
                object : ActivityLauncher {
                    override fun launch(intent: Intent) {
                        intent.putExtra("EXTRA_REQUEST_CODE", SCA_REQUIRED_REQUEST_CODE)
                        scaRequiredLauncher.launch(intent)
                    }
                }
            else -> null
        }
        navigator.navigateForAuthentication(this, authState, launcher)
    }

    /**
     * Hook for work a subclass needs before the chat opens; the default just shows the chat on the
     * IO dispatcher.
     */
    protected open fun performActionBeforeChatBegins(state: SuccessState) {
        CoroutineScope(Dispatchers.IO).launch {
            state.showChat()
        }
    }

    open fun onChatError() {
        // Default implementation , can be overridden by subclasses
    }

    private fun registerForChatUiEvents() {
        // Observed with this activity as lifecycle owner, so states arrive only while the activity
        // is active and stop after it is destroyed.
        chatProvider.getChatEvents().observe(this) { chatState ->
            when (chatState) {
                is LoadingState -> showOrDismissChatLoading(chatState.loading)
                is ErrorState -> {
                    // The error is wrapped and recorded before the subclass hook runs, so a
                    // subclass override does not need to record it again.
                    ChatStateException(chatState.error).recordException()
                    onChatError()
                }
                is SuccessState -> performActionBeforeChatBegins(chatState)
            }
        }
    }

    private fun showOrDismissChatLoading(loading: Boolean) {
        // The lambda is invoked immediately, building and caching the dialog only when none exists
        // yet.
        val alertDialog = chatLoadingDialog ?: {
            val view = LayoutInflater.from(this).inflate(R.layout.chat_progress_dialog, null)
            AlertDialog.Builder(this).setView(view).create().also {
                chatLoadingDialog = it
            }
        }()
        // The dialog is shown only when loading is true and it is not yet visible; every other
        // case dismisses it.
        if (loading && !alertDialog.isShowing) {
            alertDialog.show()
        } else {
            alertDialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Payment data result for the Google Pay manager
        if (requestCode == 1005) {
            // Other request codes, including PASSCODE_REQUEST_CODE, pass straight to super without
            // being handled here.
            googlePayManager.handleActivityResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * PASSCODE_REQUEST_CODE is both put on the intent and used for the forwarded result, while
     * SCA_REQUIRED_REQUEST_CODE is only put on the intent as an extra.
     */
    companion object {
        const val PASSCODE_REQUEST_CODE = 1001
        const val SCA_REQUIRED_REQUEST_CODE = 1002
    }
}
