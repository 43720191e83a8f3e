/*
 * Runs the login screen: it sends the username and password fields to LoginViewModel and reacts to
 * what the view model publishes. Each edit is forwarded so the view model can drive the enabled
 * state of the primary button. Submitting calls login, and the Loading, Error and Idle states then
 * show progress, show an error, or start the passcode flow. The screen finishes once that flow
 * returns. The other links open web pages whose URLs come from BrandSettings, looked up by key on
 * each click.
 */
package uk.co.alviro.creditcard.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.BrandSettings
import app.binding.TextInputFormBinding
import javax.inject.Inject
import launcher.ActivityLauncher
import resources.R
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.SnackBarType
import uk.co.alviro.creditcard.core.utils.addAfterTextChangedListener
import uk.co.alviro.creditcard.core.utils.disableCopyPaste
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setOnDoneActionListener
import uk.co.alviro.creditcard.core.utils.showSnackBar
import uk.co.alviro.creditcard.core.utils.showSnackBarResource
import uk.co.alviro.creditcard.core.utils.showNegativeConfirmationDialog
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivity
import uk.co.alviro.creditcard.ui.main.more.MoreActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

class LoginActivity : ViewModelActivity() {

    @Inject
    lateinit var remoteConfig: BrandSettings
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var passcodeLauncher: ActivityResultLauncher<Intent>
    private var _binding: TextInputFormBinding? = null
    /**
     * Throws if read before onCreate inflates the layout or after onDestroy clears _binding, so
     * views may only be touched between those two calls.
     */
    private val binding: TextInputFormBinding get() = _binding!!
    private val requestCode = 1002
    private val screenName = "Login"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = TextInputFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The login screen closes once the passcode flow returns
        passcodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finish() }
        // The launcher is registered above inside onCreate because the Activity Result API rejects
        // registration once the activity is STARTED. setupViewModel runs before setupUI so that
        // loginViewModel is initialised before any listener can call it.
        setupViewModel()
        setupUI()
    }

    override fun onDestroy() {
        // Dropping the binding before super lets the view tree be released, and any later access
        // through binding fails loudly.
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(screenName)
        // Runs on every return to this screen, including coming back from the web pages opened
        // here.
        unregisterAuthEvents()
    }

    private fun setupViewModel() {
        loginViewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        // Observers are bound to this activity's lifecycle, so state changes reach the UI only
        // while it is active. An Idle state is what starts the passcode flow.
        loginViewModel.getState().observe(this, Observer { state ->
            when (state) {
                is LoginViewModel.LoginState.Loading -> setLoadingState(state.isLoading)
                is LoginViewModel.LoginState.Error -> onLoginError(state.error)
                is LoginViewModel.LoginState.Idle -> openPasscode()
                // The LiveData can hold null before its first value, and that case is ignored.
                null -> {}
            }
        })
        // Only a value equal to Boolean true shows the snackbar; false, null or any other value
        // does nothing.
        loginViewModel.events.observe(this, Observer<Any?> { showError ->
            if (showError == true) {
                binding.container.showSnackBarResource(SnackBarType.ERROR, R.string.error_generic_message)
            }
        })
        loginViewModel.getLoginEnabled().observe(this, Observer { enabled ->
            binding.primaryButton.isEnabled = enabled
        })
    }

    private fun setupUI() {
        with(binding) {
            input1.addAfterTextChangedListener { loginViewModel.onUsernameChanged(it) }
            input2.addAfterTextChangedListener { loginViewModel.onPasswordChanged(it) }
            // Copy and paste are turned off on the password field only.
            input2.disableCopyPaste()
            // The keyboard Done action hides the keyboard, then submits exactly as the button
            // does.
            input2.setOnDoneActionListener {
                it.hideKeyboard()
                submitLogin()
            }
            primaryButton.setOnClickListener { submitLogin() }
            label2.setOnClickListener {
                analytics.trackEvent(screenName, "ForgotUsername")
                WebViewActivity.start(
                    this@LoginActivity,
                    url = remoteConfig.getUrl("retrieve_username"),
                    displayName = getString(R.string.label_forgotten_username), authRequired = false
                )
            }
            // Besides a direct tap, the AccountPasswordLocked dialog calls performClick on label1,
            // so that path also logs ForgotPassword and opens the reset page.
            label1.setOnClickListener {
                analytics.trackEvent(screenName, "ForgotPassword")
                WebViewActivity.start(
                    this@LoginActivity,
                    url = remoteConfig.getUrl("reset_password"),
                    displayName = getString(R.string.label_forgotten_password), authRequired = false
                )
            }
            icon1.setOnClickListener {
                analytics.trackEvent(screenName, "Help")
                MoreActivity.start(this@LoginActivity)
            }
            label3.setOnClickListener {
                analytics.trackEvent(screenName, "Register")
                WebViewActivity.start(
                    this@LoginActivity,
                    url = remoteConfig.getUrl("register"),
                    displayName = getString(R.string.label_register),
                    authRequired = false
                )
            }
        }
    }

    /**
     * Reads the fields' current text rather than any stored copy, so a Connection retry resubmits
     * whatever is typed at that moment.
     */
    private fun submitLogin() {
        analytics.trackEvent(screenName, "Submit")
        loginViewModel.login(binding.input1.text.toString(), binding.input2.text.toString())
    }

    /**
     * Entering loading shows progress on the button and shows the touch-blocking divider. Leaving
     * loading sets the button enabled directly rather than taking the value from getLoginEnabled.
     */
    private fun setLoadingState(loading: Boolean) = with(binding) {
        if (loading) {
            primaryButton.showProcessing()
            // Blocks touches on the form while the request is running
            divider.visibility = View.VISIBLE
        } else {
            primaryButton.setEnabled(true)
            divider.visibility = View.GONE
        }
    }

    /**
     * Each exception type is checked in order, and the first matching branch wins. InvalidRequest
     * shows a snackbar, and the account states show a dialog whose positive action usually opens
     * contact us. AccountNotFound and Connection pass null for the second button. Connection's
     * positive action resubmits the login. Any unlisted NewDayException falls through to the
     * generic error snackbar.
     */
    private fun onLoginError(e: NewDayException) {
        when (e) {
            is InvalidRequest -> binding.container.showSnackBarResource(SnackBarType.ERROR, R.string.error_invalid_credentials)
            is AccountBlocked -> showNegativeConfirmationDialog(R.string.title_account_blocked, R.string.msg_account_blocked, R.string.lbl_contact_us, R.string.cancel, { openContactUs() })
            is AccountLocked -> showNegativeConfirmationDialog(R.string.title_account_locked, R.string.msg_account_locked, R.string.lbl_contact_us, R.string.cancel, { openContactUs() })
            is AccountNotFound -> showNegativeConfirmationDialog(R.string.title_account_not_found, R.string.msg_account_not_found, R.string.lbl_contact_us, null, { openContactUs() })
            is AccountPasswordLocked -> showNegativeConfirmationDialog(R.string.title_password_locked, R.string.msg_password_locked, R.string.lbl_contact_us, R.string.cancel, { binding.label1.performClick() })
            is AccountSuspended -> showNegativeConfirmationDialog(R.string.title_account_suspended, R.string.msg_account_suspended, R.string.lbl_contact_us, R.string.cancel, { openContactUs() })
            is Connection -> showNegativeConfirmationDialog(R.string.title_connection, R.string.msg_connection, R.string.lbl_retry, null, { submitLogin() })
            else -> binding.container.showSnackBar(SnackBarType.ERROR, getString(R.string.error_generic_message))
        }
    }

    /**
     * Routes the passcode intent through passcodeLauncher, whose callback finishes this activity
     * for any result the passcode screen returns.
     */
    private fun openPasscode() {
        PasscodeActivity.start(this, object : ActivityLauncher {
            override fun launch(intent: Intent) {
                passcodeLauncher.launch(intent)
            }
        }, isStepUp = false)
    }

    /**
     * Opens the contact page without requiring authentication, because the user has not logged in
     * at this point.
     */
    private fun openContactUs() {
        val url = remoteConfig.getUrl("contact_us")
        WebViewActivity.start(this, url, getString(R.string.label_contact_us), authRequired = false)
    }
}
