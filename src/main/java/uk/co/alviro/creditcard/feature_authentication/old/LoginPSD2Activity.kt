/*
 * Runs a multi-step sign-in screen. A view model publishes page, loading, error and event states,
 * and this activity observes them to swap step fragments inside one container, relabel and enable
 * a shared primary button, and show dialogs. A tap on the primary button goes through
 * handlePageState, which calls the view-model action for the current page. Results come back as
 * login, choose and OTP UI states: their success paths advance the page state, and their error
 * paths map each error type to a dialog, snackbar or warning step. Step fragments are added once
 * under fixed tags and then hidden or shown, and the mutable flags needsRefresh, continueEnabled
 * and activeDialog link button enabling and dialog dismissal across these paths. On resume, an
 * authenticated user is sent on to a notification target or home, and an unauthenticated user with
 * biometrics enabled is sent to a passcode activity.
 */
package uk.co.alviro.creditcard.feature_authentication.old

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import authentication.R
import app.core2.FingerprintKeyManager
import app.passcode3.InterestSource
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.salesforce.marketingcloud.notifications.NotificationMessage
import app.databinding.login.OfferBiometricsBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import guard.SubmitGuard
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import app.permissions.RemoteConfig
import appstate.AppStateContract
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.OTPIncomplete
import uk.co.alviro.creditcard.core.UserDeregistered
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.SnackBarType
import uk.co.alviro.creditcard.core.utils.hideKeyboard
import uk.co.alviro.creditcard.core.utils.setVisible
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.core.utils.showSnackBar
import uk.co.alviro.creditcard.core.utils.showSnackBarResource
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2ChooseNumberFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2EnterCodeFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2PasscodeFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2StoreCardPasswordFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2UsernameFragment
import uk.co.alviro.creditcard.feature_authentication.fragments.LoginPSD2WarningFragment
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2EnterCodeFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2PasscodeFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.orion.LoginPSD2UsernameFragmentOrion
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityOrion
import uk.co.alviro.creditcard.navigation.AppNavigator

/**
 * Implements GeneratedComponentManager by forwarding to componentManager, so component lookups
 * against this activity get the activity component, which is built on the first request.
 */
class LoginPSD2Activity : ViewModelActivity(), GeneratedComponentManager<Any> {

    /** The Hilt activity component that the help-chat sheet (a Hilt fragment) shown over this screen is built from. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Forwards to the lazy componentManager: the first call creates it, and later calls reuse the
     * same instance.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Creates the biometric key in reset() and answers canAuthenticate before biometric sign-in is
     * offered.
     */
    @Inject lateinit var biometricComponent: FingerprintKeyManager
    @Inject lateinit var sessionManager: AppStateContract
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var brandConfig: InterestSource

    /**
     * Counts invalid-request failures through registerFailure in handleInvalidRequest. Once
     * isLimitReached holds, updateNeedHelpVisibility may show the help footer.
     */
    private val submitGuard = SubmitGuard()

    /**
     * Set by loadNotificationExtras to true only when both notificationType and notificationUrl
     * are non-null. Example: extras holding only a type give false, so goToNextScreen goes home
     * instead of opening a URL.
     */
    private var hasNotification: Boolean = false
    private var notificationType: String? = null
    private var notificationUrl: String? = null
    /**
     * Set after an OTP AccountLocked error or a credit-card invalid request. While it is true,
     * setLoginEnabled keeps the primary button enabled whatever value it is given, and the next
     * handlePageState clears it and disables the button.
     */
    private var needsRefresh: Boolean = false
    /**
     * Read by updateLoadingState when a load finishes outside the Recovery flow on a non-isOrion
     * layout. That read and handleAccountStateOnChoose both set it to false, and nothing in this
     * class sets it back to true.
     */
    private var continueEnabled = true

    /**
     * Registered in onCreate. handleAccountState launches the unlock destination through it, and
     * any result, including a cancel, makes the view model switchUser.
     */
    private lateinit var unlockAccountLauncher: ActivityResultLauncher<Intent>

    /**
     * Nullable holder cleared in onDestroy. biding unwraps it with !!, so any view access through
     * biding throws if it runs before onCreate inflates the layout or after onDestroy.
     */
    private var binding: OfferBiometricsBinding? = null
    private val biding: OfferBiometricsBinding get() = binding!!
    private lateinit var viewModel: LoginPSD2ViewModel

    /**
     * Tag of the step fragment last passed to showFragment; the next call hides the fragment under
     * this tag. It is null until the first step is shown, and then nothing is hidden.
     */
    private var currentFragmentTag: String? = null

    /**
     * Holds the custom dialog that onPause and the dialog click handlers dismiss. Each show method
     * that builds such a dialog overwrites this reference.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * Wires the shared button, the top, side and bottom images and the footer, and restyles the
     * screen for isOrion. It reads viewModel, so onCreate calls it after setupViewModel.
     */
    fun setupUI() {
        val b = biding
        // The isOrion layout hides the message, content group, footer, side image and title. It
        // draws the primary button as a rounded shape with a 48-pixel corner radius in
        // orion_button_background, with black text that is not forced to capitals.
        if (viewModel.isOrion) {
            b.textMessage.visibility = View.GONE

            b.groupContent.visibility = View.GONE
            b.textFooter.visibility = View.GONE
            b.imageSide.visibility = View.GONE
            b.textTitle.visibility = View.GONE
            val d = GradientDrawable()
            d.cornerRadius = 48f
            d.setColor(getColor(R.color.orion_button_background))
            b.buttonPrimary.apply {
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.WHITE)
                background = d
                setTextAllCaps(false)
            }

        }
        // hideKeyboard runs on every tap, but the step action runs only when the button is
        // enabled, which setLoginEnabled and updateLoadingState control.
        b.buttonPrimary.setOnClickListener { button ->
            button.hideKeyboard()
            if (button.isEnabled) {
                handlePageState()
            }
        }
        b.imageSide.setOnClickListener {
            viewModel.onMoreClicked()
            showMoreScreen()
        }
        b.textTitle.setOnClickListener { viewModel.resetUser() }
        // The top image acts as back. A Blocked warning returns through the view model, the Choose
        // page follows handleBackOnChoose, and any other page moves to a fresh EnterCode state.
        b.imageTop.setOnClickListener {
            if (viewModel.warningState.value is LoginPSD2ViewModel.WarningState.Blocked) {
                viewModel.goBack()
            } else if (viewModel.pageState.value is LoginPSD2ViewModel.PageState.Choose) {
                handleBackOnChoose()
            } else {
                viewModel.setPageState(LoginPSD2ViewModel.PageState.EnterCode())
            }
        }

        // The help footer opens the more screen tagged with the need-help engagement attribute;
        // updateNeedHelpVisibility decides whether the footer is visible.
        b.layoutFooter.setOnClickListener {
            viewModel.onNeedHelpClicked()
            showMoreScreen(getString(R.string.login_psd2_need_help_engagement_attribute))
        }
        b.imageBottom.setOnClickListener { showChatWindow() }


        // When the launching intent sets extra_accountLocked, the locked-account dialog appears at
        // start-up, and OK leads to handleAccountState.
        if (intent.getBooleanExtra("extra_accountLocked", false)) {
            showAlertDialogWithMessage(
                R.string.login_psd2_account_locked_title,
                R.string.login_psd2_account_locked_message,
                R.string.label_ok,
                R.string.label_cancel,
                positiveAction = { handleAccountState() }
            )
        }
    }

    /**
     * Order matters here. The layout is inflated before setupViewModel because its observers touch
     * views, and the result launcher is registered during creation, since the Activity Result API
     * requires registration before the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OfferBiometricsBinding.inflate(layoutInflater)

        setContentView(biding.root)
        setupViewModel()
        setupUI()
        unlockAccountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            viewModel.switchUser()
        }

    }
    
    /**
     * Drops the binding before the superclass teardown, so any later biding access throws.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Stores the new intent so that the onResume which follows reads its notification extras
     * rather than those of the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Dismisses and forgets activeDialog whenever the screen pauses, so that dialog does not carry
     * over into the next resume.
     */
    override fun onPause() {
        activeDialog?.dismiss()
        activeDialog = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // ONLY AN AUTHENTICATED USER MOVES ON FROM HERE. goToNextScreen READS THE NOTIFICATION
        // EXTRAS FIRST, AND THEY ARE CLEARED AFTERWARDS SO A LATER RESUME DOES NOT REPLAY THEM.
        if (appState.currentAuthState() == AppNavigator.AuthState.AUTHENTICATED) {
            goToNextScreen()
            clearNotificationState()
        } else {
            // An unauthenticated user with biometrics enabled is sent to the passcode screen on
            // every resume; without biometrics this screen stays.
            if (appState.isBioEnabled()) {
                // REDIRECT TO PASSCODE SCREEN, PASSING THE NOTIFICATION DATA ON
                loadNotificationExtras()
                // isPartnerBrand picks PasscodeActivityOrion. CLEAR_TOP together with SINGLE_TOP
                // reuses an instance already on the stack instead of stacking a new one, and
                // missing notification fields are passed as null extras.
                val passcodeActivityClass =
                    if (appState.isPartnerBrand()) PasscodeActivityOrion::class.java else PasscodeActivity::class.java

                Intent(this, passcodeActivityClass).also {
                    it.putExtra("notificationType", notificationType)
                    it.putExtra("notificationUrl", notificationUrl)
                    it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(it)
                }
            }
        }
    }

    /**
     * Creates the view model from viewModelFactory and subscribes every observer with this
     * activity as lifecycle owner, so callbacks stop once it is destroyed.
     */
    fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginPSD2ViewModel::class.java]

        // On login success, handleRetryLogin moves the user on to the second-factor step before
        // the loading state is cleared.
        viewModel.loginUiState.observe(this) { state ->
            when (state) {
                is LoginPSD2ViewModel.LoginUiState.Loading -> updateLoadingState(state.isLoading)
                is LoginPSD2ViewModel.LoginUiState.Error -> onLoginError(state.error)
                is LoginPSD2ViewModel.LoginUiState.Success -> {
                    handleRetryLogin()
                    updateLoadingState(false)
                }
            }
        }

        // A successful phone choice moves to EnterCode through requestPasscodeState, except in the
        // Recovery flow.
        viewModel.chooseUiState.observe(this) { chooseState ->
            when (chooseState) {
                is LoginPSD2ViewModel.ChooseUiState.Loading -> updateLoadingState(chooseState.isLoading)
                is LoginPSD2ViewModel.ChooseUiState.Error -> onChooseError(chooseState.error)
                is LoginPSD2ViewModel.ChooseUiState.Success -> requestPasscodeState()
            }
        }

        // On OTP success, offerBiometrics decides whether biometric sign-in is offered before the
        // user leaves.
        viewModel.otpUiState.observe(this) { secondaryAuth ->
            when (secondaryAuth) {
                is LoginPSD2ViewModel.OtpUiState.Loading ->
                    updateLoadingState(secondaryAuth.isLoading)
                is LoginPSD2ViewModel.OtpUiState.Error ->
                    onOTPError(secondaryAuth.error)
                is LoginPSD2ViewModel.OtpUiState.Success ->
                    handleBiometricChoice(secondaryAuth.offerBiometrics)
            }
        }

        viewModel.dialogEvent.observe(this) { dialogType ->
            if (dialogType == LoginPSD2ViewModel.DialogType.CallDialer)
                showCallDialer()
        }

        // The chat button fades in from transparent on every emission in which it is visible, and
        // its icon switches to the active version when there are unread messages.
        viewModel.chatButtonState.observe(this) {
            biding.imageBottom.visibility = if (it.isVisible) View.VISIBLE else View.GONE
            if (biding.imageBottom.isVisible) biding.imageBottom.fadeIn()
            val drawable =
                if (it.hasUnreadMessages)
                    R.drawable.ic_chat_active
                else
                    R.drawable.ic_chat
            biding.imageBottom.setImageResource(drawable)
        }

        // Each page state resets the button text to Continue and hides the back image. A local
        // builder then creates the step fragment and records its tag in page, and a builder may
        // change the text again or re-show the back image.
        viewModel.pageState.observe(this) { state ->
            val continueText = getString(R.string.button_continue)

            showWarningText(continueText)

            biding.imageTop.visibility = View.GONE

            var page = ""

            fun buildChooseStep(): Fragment {
                page = "LoginPSD2ChooseNumberFragment"
                return LoginPSD2ChooseNumberFragment()
            }

            fun buildOtpStep(): Fragment {
                return if (viewModel.isOrion) {
                    page = "LoginPSD2EnterCodeFragmentOrion"
                    LoginPSD2EnterCodeFragmentOrion()
                } else {
                    showWarningText(getString(R.string.label_continue))
                    page = "LoginPSD2EnterCodeFragment"
                    LoginPSD2EnterCodeFragment()
                }
            }

            fun buildPasscodeStep(): Fragment {
                if (viewModel.cardType == CardType.storeCard) {
                    supportFragmentManager.beginTransaction().remove(LoginPSD2EnterCodeFragment()).commit()
                }
                return if (viewModel.isOrion) {
                    page = "LoginPSD2PasscodeFragmentOrion"
                    LoginPSD2PasscodeFragmentOrion()
                } else {
                    page = "LoginPSD2PasscodeFragment"
                    LoginPSD2PasscodeFragment()
                }
            }

            fun buildStoreCardStep(): Fragment {
                page = "LoginPSD2StoreCardPasswordFragment"
                return LoginPSD2StoreCardPasswordFragment()
            }

            // The standard username step starts with the button disabled; the isOrion variant
            // leaves the button as it is.
            fun buildUsernameStep(): Fragment {
                return if (viewModel.isOrion) {
                    page = "LoginPSD2UsernameFragmentOrion"
                    LoginPSD2UsernameFragmentOrion()
                } else {
                    page = "LoginPSD2UsernameFragment"
                    setLoginEnabled(false)
                    LoginPSD2UsernameFragment()
                }
            }

            // Returns null for isOrion, so no warning fragment is shown there and only the button
            // text and the hidden back image change. Otherwise the button reads Call us and is
            // enabled, and the back image shows for a Recovery flow with isBackAllowed or for a
            // Blocked warning.
            fun buildWarningStep(): Fragment? {
                if (viewModel.isOrion) return null
                showWarningText(getString(R.string.login_psd2_warning_label_call_us))
                setLoginEnabled(true)
                if (viewModel.flowState.value is LoginPSD2ViewModel.FlowState.Recovery && viewModel.isBackAllowed) {
                    biding.imageTop.visibility = View.VISIBLE
                } else if (viewModel.warningState.value is LoginPSD2ViewModel.WarningState.Blocked) {
                    biding.imageTop.visibility = View.VISIBLE
                }
                page = "LoginPSD2WarningFragment"
                return LoginPSD2WarningFragment()
            }

            val frag = when (state) {
                is LoginPSD2ViewModel.PageState.Login -> buildUsernameStep()
                is LoginPSD2ViewModel.PageState.StoreCardPassword -> buildStoreCardStep()
                is LoginPSD2ViewModel.PageState.Passcode -> buildPasscodeStep()
                is LoginPSD2ViewModel.PageState.Choose -> buildChooseStep()
                is LoginPSD2ViewModel.PageState.EnterCode -> buildOtpStep()
                is LoginPSD2ViewModel.PageState.Warning -> buildWarningStep()
            }

            // If the last login state is an Error, the page is shown only for InvalidRequest,
            // sliding back, and any other login error leaves the current step in place. With no
            // login error, a Choose page flagged isBackNavigation slides back without onPageShown,
            // a Login page slides in the direction of its own flag, and every other page slides
            // forward. Example: Login(isBackNavigation = true) calls showFragment(frag, true,
            // page).
            if (frag != null) {
                if (viewModel.loginUiState.value is LoginPSD2ViewModel.LoginUiState.Error) {
                    if ((viewModel.loginUiState.value as LoginPSD2ViewModel.LoginUiState.Error).error is InvalidRequest) {
                        viewModel.onPageShown(state)
                        showFragment(frag, true, page)
                    }
                } else {
                    if (viewModel.pageState.value is LoginPSD2ViewModel.PageState.Choose &&
                        (viewModel.pageState.value as LoginPSD2ViewModel.PageState.Choose).isBackNavigation
                    ) {
                        showFragment(frag, true, page)
                        return@observe
                    }
                    if (viewModel.pageState.value is LoginPSD2ViewModel.PageState.Login) {
                        viewModel.onPageShown(state)
                        showFragment(
                            frag,
                            (viewModel.pageState.value as LoginPSD2ViewModel.PageState.Login).isBackNavigation,
                            page
                        )
                    } else {
                        viewModel.onPageShown(state)
                        showFragment(frag, false, page)
                    }
                }
            }
        }

        // A true showError gives a generic error snackbar; false does nothing.
        viewModel.showError.observe(this) { showError ->
            if (showError) {
                biding.root.showSnackBarResource(
                    SnackBarType.ERROR,
                    R.string.error_generic
                )
            }
        }

        // The progress bar and the divider are shown and hidden together.
        viewModel.showLoader.observe(this) { show ->
            biding.progressBar.visibility = if (!show) View.GONE else View.VISIBLE
            biding.viewDivider.visibility = if (show) View.VISIBLE else View.GONE
        }

        viewModel.callUsDialogStatus.observe(this) { status ->
            if (status) showCallUsDialog()
        }

        // URLs flagged openExternally go to the external browser. The rest open in the passcode
        // registration destination, titled with the registration page title.
        viewModel.urlToOpen.observe(this) { urlToOpen ->
            if (urlToOpen.openExternally) {
                openExternalBrowser(urlToOpen.url)
            } else {
                val args = bundleOf(
                    "url" to urlToOpen.url,
                    "title" to getString(R.string.passcode_registration_page_title)
                )
                navigator.navigateTo(this, AppNavigator.Destination.PASSCODE_REGISTRATION, args)
            }
        }

        // The view model is told the event was shown before the dialog appears. The positive
        // button opens registration, and Not now only closes the dialog.
        viewModel.passcodeRegistrationEvent.observe(this) {
            viewModel.onPasscodeRegistrationShown()

            showAlertDialogWithMessage(
                R.string.passcode_registration_title,
                R.string.passcode_registration_message,
                R.string.passcode_registration_positive,
                R.string.label_not_now,
                positiveAction = { viewModel.openPasscodeRegistration() }
            )
        }
        viewModel.passwordMissingEvent.observe(this) {
            biding.root.showSnackBar(
                SnackBarType.WARNING,
                "Please enter your password"
            )
        }

        // Both this observer and the pageState observer set imageTop, so whichever emits last
        // decides its visibility.
        viewModel.backButtonVisible.observe(this) { show ->
            biding.imageTop.visibility = if (show) View.VISIBLE else View.GONE

        }

        // Goes through setLoginEnabled, so a pending needsRefresh still keeps the button enabled.
        viewModel.isContinueEnabled.observe(this) { enabled ->
            setLoginEnabled(enabled)
        }
    }

    /**
     * The effective state is needsRefresh OR value. Example: value false with needsRefresh true
     * still enables the button. Only isOrion dims the button, to alpha 0.5 when disabled and 1
     * when enabled.
     */
    fun setLoginEnabled(value: Boolean) = with(biding) {
        // A PENDING REFRESH KEEPS THE BUTTON ENABLED
        val state = if (needsRefresh)
            true
        else
            value

        buttonPrimary.isEnabled = state

        if (viewModel.isOrion) {
            buttonPrimary.alpha = if (state) 1f else 0.5f

        }
    }

    /**
     * Shows a step inside containerFrame. A tag seen for the first time adds a new fragment and a
     * back-stack entry after hiding the current fragment. A known tag hides the current fragment
     * and shows the kept instance, so step fragments stay alive with their state. reverse picks
     * the slide direction: true enters from the left and leaves to the right, false does the
     * opposite.
     */
    private fun showFragment(fragment: Fragment, reverse: Boolean, tag: String) {
        val enterIn = if (reverse) R.anim.slide_in_left else R.anim.slide_in_right
        val enterOut = if (reverse) R.anim.slide_out_right else R.anim.slide_out_left
        val exitIn = if (reverse) R.anim.slide_in_right else R.anim.slide_in_left
        val exitOut = if (reverse) R.anim.slide_out_left else R.anim.slide_out_right

        fun findFragmentByTag(fragmentTag: String?): Fragment? {
            return if (fragmentTag != null) supportFragmentManager.findFragmentByTag(fragmentTag) else null
        }

        // The hide and the add are two separate commits. If no fragment exists under
        // currentFragmentTag, only the add runs.
        fun replaceFragment() {
            val current = findFragmentByTag(currentFragmentTag)
            if (current != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(enterIn, enterOut, exitIn, exitOut)
                    .hide(current)
                    .commit()
            }
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(enterIn, enterOut, exitIn, exitOut)
                .add(biding.containerFrame.id, fragment, tag)
                .addToBackStack(tag)
                .commit()
        }

        // PICKS THE FRAGMENT TO HIDE WHEN AN EXISTING ONE IS SHOWN AGAIN
        fun resolveCurrentFragment(): Fragment? {
            var current = findFragmentByTag(currentFragmentTag)
            if (!viewModel.isOrion) {
                // A forward move onto StoreCardPassword clears the stored password and hides the
                // username fragment instead of the one under currentFragmentTag.
                if (!reverse && viewModel.pageState.value is LoginPSD2ViewModel.PageState.StoreCardPassword) {
                    viewModel.storeCardPassword.value = ""
                    current = findFragmentByTag("LoginPSD2UsernameFragment")
                }
                // An InvalidDetails warning hides the warning fragment. The enter-code and
                // choose-number fragments are hidden as well, but only when both exist.
                if (viewModel.warningState.value is LoginPSD2ViewModel.WarningState.InvalidDetails) {
                    current = findFragmentByTag("LoginPSD2WarningFragment")
                    val enterCodeFragment = findFragmentByTag("LoginPSD2EnterCodeFragment")
                    val chooseNumberFragment = findFragmentByTag("LoginPSD2ChooseNumberFragment")
                    if (enterCodeFragment != null && chooseNumberFragment != null) {
                        supportFragmentManager.beginTransaction()
                            .hide(enterCodeFragment)
                            .hide(chooseNumberFragment)
                            .commit()
                    }
                }
            }
            return current
        }

        // Needs both the fragment to hide and the target. If either is missing nothing changes on
        // screen, though currentFragmentTag still moves to tag.
        fun swapFragments() {
            val current = resolveCurrentFragment()
            val target = findFragmentByTag(tag)
            if (current != null && target != null) {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(enterIn, enterOut, exitIn, exitOut)
                    .hide(current)
                    .show(target)
                    .commit()
            }
        }

        when {
            findFragmentByTag(tag) == null -> {
                replaceFragment()
            }
            else -> {
                swapFragments()
            }

        }
        // Updated after both paths, so the next call hides this step.
        currentFragmentTag = tag
    }

    /**
     * Back depends on the page. Login leaves the screen, calling super when other activities sit
     * below and finish when this is the task root. A Warning page reacts only to Blocked and
     * otherwise ignores back. Choose follows handleBackOnChoose, and Passcode goes back on isOrion
     * and asks to exit elsewhere. Every other page, including a null page state, asks to exit.
     */
    override fun onBackPressed() {
        when(viewModel.pageState.value) {
            is LoginPSD2ViewModel.PageState.Login -> {
                if (!isTaskRoot) {
                    super.onBackPressed()
                }
                else {
                    finish()
                }
            }
            is LoginPSD2ViewModel.PageState.Warning -> {
               if (viewModel.warningState.value is LoginPSD2ViewModel.WarningState.Blocked) {
                   viewModel.goBack()
               }
            }
            is LoginPSD2ViewModel.PageState.Choose -> handleBackOnChoose()
            is LoginPSD2ViewModel.PageState.Passcode -> {
                if (viewModel.isOrion) {
                    viewModel.goBack()
                } else {
                    showExitdialog()
                }
            }
            else -> showExitdialog()
        }
    }

    /**
     * Marks the flow Completed, then reloads the notification fields from the current intent. With
     * a complete notification it opens its URL: OPEN_DIRECT gets FLAG_ACTIVITY_NEW_TASK, and any
     * other type gets CLEAR_TOP and SINGLE_TOP; this path does not finish the activity. Without a
     * notification, isPartnerBrand resets the payment sheet first, then the home screen opens on
     * the main dispatcher and this activity finishes.
     */
    private fun goToNextScreen() {
        viewModel.setFlowState(LoginPSD2ViewModel.FlowState.Completed())

        loadNotificationExtras()

        if (hasNotification) {
            val shouldQueue = notificationType == NotificationMessage.Type.OPEN_DIRECT.name
            val flags = if (shouldQueue) {
                listOf(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                listOf(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }

            notificationUrl?.let { openNotificationUrl(it, flags) }
        } else {
            if (appState.isPartnerBrand()) {
                googlePayManager.resetPaymentSheet()
            }
            lifecycleScope.launch(Dispatchers.Main) {
                navigator.navigateTo(this@LoginPSD2Activity, AppNavigator.Destination.HOME_ACTIVITY)
                finish()
            }
        }
    }

    /**
     * Replacing the intent's extras with an empty bundle means a later loadNotificationExtras
     * finds nothing and hasNotification stays false. This also drops every other extra, including
     * extra_accountLocked.
     */
    private fun clearNotificationState() {
        hasNotification = false
        notificationType = null
        notificationUrl = null
        intent.replaceExtras(Bundle())
    }

    private fun openNotificationUrl(notificationUrl: String, flags: List<Int>) {
        navigator.navigateToUrl(notificationUrl, flags, this)
    }

    /**
     * Opens the contact-us destination with the remote-config contact_us URL, marked as not
     * requiring authentication.
     */
    private fun continueWithPhone() {
        val number = remoteConfig.getUrl("contact_us")
        val title = getString(R.string.contact_us_title)
        val arg = bundleOf("url" to number, "title" to title, "EXTRA_REQUIRES_AUTH" to false)
        navigator.navigateTo(this, AppNavigator.Destination.OPEN_CONTACT_US, arg)
    }

    /**
     * Continue finishes the activity; Cancel only closes the dialog.
     */
    private fun showExitdialog() {
        showAlertDialogWithMessage(
            null,
            R.string.login_psd2_exit_message,
            R.string.label_continue,
            R.string.label_cancel,
            positiveAction = { finish() }
        )
    }

    /**
     * Builds a non-cancellable dialog whose views are looked up after show(), once its content
     * exists; the ?. calls skip wiring any view that is absent. The description embeds
     * maskedPhoneNumber, and OK restarts the login.
     */
    private fun showPasscodeDialog() {
        activeDialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialDialogTheme)
            .setView(R.layout.dialog_code_sent)
            .setCancelable(false)
            .show()

        val positiveBtn = activeDialog?.findViewById<MaterialButton>(R.id.button_ok)
        val description = activeDialog?.findViewById<TextView>(R.id.text_description)

        description?.text = getString(R.string.login_psd2_code_sent_description, viewModel.maskedPhoneNumber.value.toString())
        positiveBtn?.setOnClickListener(::onPasscodeDialogClick)
    }

    /**
     * Starts the dialer, then cancels and forgets the blocked-account dialog.
     */
    private fun onBlockedDialogCallClick(view: View) {
        showCallDialer()
        activeDialog?.cancel()
        activeDialog = null
    }

    /**
     * Restarts the login in the view model before closing the code-sent dialog; the dismiss runs
     * only if the dialog is still showing.
     */
    private fun onPasscodeDialogClick(view: View) {
        viewModel.restartLogin()
        activeDialog?.takeIf { it.isShowing }?.dismiss()
        activeDialog = null
    }

    private fun onBlockedDialogCancelClick(view: View) {
        activeDialog?.cancel()
        activeDialog = null
    }

    /**
     * Thin wrapper taking string resources. title may be null, negativeButton defaults to none,
     * and both actions default to no-ops.
     */
    private fun showAlertDialogWithMessage(
        title: Int?,
        message: Int,
        positiveButton: Int,
        negativeButton: Int? = null,
        positiveAction: () -> Unit = {},
        negativeAction: () -> Unit = {}
    ) = showAlertDialog(title, message, positiveButton, negativeButton, positiveAction, negativeAction)

    /**
     * The Done key on the username step submits it, as the continue button does.
     */
    fun navigateToPasscodeRetry() = submitLogin()

    /**
     * Sets the label of the shared primary button; the page observer and the error handlers call
     * it to relabel the button for each state.
     */
    private fun showWarningText(message: String) {
        biding.buttonPrimary.setText(message)
    }

    /**
     * Accepting biometrics: the key is created first, then the view model is told, then the user
     * moves on like any completed sign-in.
     */
    private fun reset() {
        biometricComponent.createKey()
        viewModel.onBiometricLoginEnabled()
        goToNextScreen()
    }

    /**
     * Biometrics are offered only when the OTP result asks for them and the device can
     * authenticate. isOrion uses the inline offerView and other layouts a dialog; otherwise the
     * user goes straight on.
     */
    private fun handleBiometricChoice(biometricLogin: Boolean) {
        if (biometricLogin && biometricComponent.canAuthenticate(this)) {
            if (viewModel.isOrion) {
                showBipBiometricsDialog()
            } else {
                showBiometricsDialog()
            }
        } else {
            goToNextScreen()
        }
    }

    /**
     * Needs a selected phone. Without one, a warning snackbar appears and no OTP is sent.
     */
    private fun navigateToUnlockAccount() {
        if (viewModel.selectedPhone == null) {
            biding.root.showSnackBar(SnackBarType.WARNING, "Please select a valid phone")
        } else {
            viewModel.sendOtp()
        }
    }

    /**
     * Submits the passcode and disables the button. If needsRefresh is set, setLoginEnabled keeps
     * the button enabled until handlePageState clears the flag right after this call.
     */
    private fun refreshLoginState() {
        viewModel.submitPasscode()

        setLoginEnabled(false)
    }

    /**
     * Opens the reset-password destination with the reset_password remote-config URL.
     */
    private fun navigateToResetPassword() {
        val resetPasswordTitle = getString(R.string.login_psd2_warning_reset_password)
        val resetPasswordUrl = remoteConfig.getUrl("reset_password")

        val arg = bundleOf("url" to resetPasswordUrl, "title" to resetPasswordTitle)
        navigator.navigateTo(this, AppNavigator.Destination.LOGIN_PSD2_RESET_PASSWORD, arg)
    }

    /**
     * Runs on login success and first hides the content group. Store cards then go to the password
     * step, other cards with a mobile or landline number go to the phone chooser, and cards with
     * neither get the NoPhoneNumber warning.
     */
    private fun handleRetryLogin() {
        biding.groupContent.visibility = View.GONE

        if (viewModel.isStoreCard) {
            viewModel.setPageState(LoginPSD2ViewModel.PageState.StoreCardPassword())
        } else {
            if (viewModel.hasMobileNumber || viewModel.hasLandlineNumber) {
                viewModel.showPhoneChooser()
            } else {
                viewModel.setWarningState(LoginPSD2ViewModel.WarningState.NoPhoneNumber())
            }
        }
    }

    /**
     * Called on a successful phone choice; in the Recovery flow the page is left unchanged.
     */
    private fun requestPasscodeState() {
        if (viewModel.flowState.value !is LoginPSD2ViewModel.FlowState.Recovery)
            viewModel.setPageState(LoginPSD2ViewModel.PageState.EnterCode())
    }

    fun requestSecondaryAuth() {
        viewModel.submitPasswordForStoreCard()
    }

    private fun resendOtp() {
        viewModel.submitOtp()
    }

    fun submitLogin() {
        viewModel.login()
    }

    fun onSwitchUser() {
        viewModel.switchUser()
    }

    /**
     * After an auto-filled code, focus moves to the button and the keyboard closes. The current
     * step is then submitted as a tap would submit it, but without the isEnabled check that the
     * click listener applies.
     */
    fun onOtpAutoFilled() {
        biding.buttonPrimary.apply {
            requestFocus()
            hideKeyboard()
        }
        handlePageState()
    }

    /**
     * isOrion shows or hides its spinner with the loading label. On other layouts outside the
     * Recovery flow, loading shows the overlay and the button's processing state, and finishing
     * hides the overlay, sets the button from continueEnabled and then clears that flag. In the
     * Recovery flow on non-isOrion layouts, nothing changes.
     */
    private fun updateLoadingState(loading: Boolean) {
        val binding = biding

        when {
            viewModel.isOrion -> if (loading) {
                binding.spinner.showLoading(R.string.login_psd2_loading)
            } else {
                binding.spinner.hide()
            }
            viewModel.flowState.value !is LoginPSD2ViewModel.FlowState.Recovery -> {
                with(binding) {
                    viewOverlay.visibility = if (loading) View.VISIBLE else View.GONE

                    if (loading) {
                        buttonPrimary.showProcessing()
                    } else {
                        buttonPrimary.isEnabled = continueEnabled
                        continueEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Reports the tap to the view model, then runs the current page's action; a null page state
     * runs none. A pending needsRefresh is consumed after the action, leaving the button disabled
     * until something enables it again.
     */
    private fun handlePageState() {
        viewModel.onContinueClicked()
        when (viewModel.pageState.value) {
            is LoginPSD2ViewModel.PageState.Login -> submitLogin()
            is LoginPSD2ViewModel.PageState.Passcode -> refreshLoginState()
            is LoginPSD2ViewModel.PageState.Choose -> navigateToUnlockAccount()
            is LoginPSD2ViewModel.PageState.EnterCode -> resendOtp()
            is LoginPSD2ViewModel.PageState.StoreCardPassword -> requestSecondaryAuth()
            is LoginPSD2ViewModel.PageState.Warning -> handleAccountStateOnChoose()
            else -> {}
        }

        if (needsRefresh) {
            needsRefresh = false
            setLoginEnabled(false)
        }
    }

    /**
     * Only the Unlock flow steps back within the view model; any other flow, or a null one, asks
     * to exit.
     */
    private fun handleBackOnChoose() {
        when (viewModel.flowState.value) {

            is LoginPSD2ViewModel.FlowState.Unlock -> {
                viewModel.onAction(LoginPSD2ViewModel.Action.Back)
            }
            else -> showExitdialog()
        }
    }

    /**
     * Continue on a Warning page clears continueEnabled. InvalidDetails then restarts the login,
     * Locked opens the unlock path, and Suspended, Blocked and NoPhoneNumber start the dialer.
     * Other warnings do nothing beyond notifying the view model.
     */
    private fun handleAccountStateOnChoose() {
        viewModel.onWarningContinueClicked()
        continueEnabled = false
        when (viewModel.warningState.value) {
            is LoginPSD2ViewModel.WarningState.InvalidDetails -> viewModel.restartLogin()
            is LoginPSD2ViewModel.WarningState.Locked -> handleAccountState()
            is LoginPSD2ViewModel.WarningState.Suspended,
            is LoginPSD2ViewModel.WarningState.Blocked,
            is LoginPSD2ViewModel.WarningState.NoPhoneNumber -> showCallDialer()
            else -> {}
        }

    }

    /**
     * Picks the unlock or reset web flow. With isPartnerBrand, isMastercard clears all WebView
     * cookies and opens the validated-unlock destination with reset_passcode_mastercard; otherwise
     * the not-validated destination opens with unlock_account, and both finish this activity.
     * Without isPartnerBrand, store cards use reset_passcode and other cards unlock_account, both
     * launched for a result through unlockAccountLauncher; this keeps the activity open, and the
     * user is switched when it returns.
     */
    private fun handleAccountState() {
        if (appState.isPartnerBrand() && viewModel.isMastercard) {
            CookieManager.getInstance().removeAllCookies(null)
            val resetPasscodeUrl = remoteConfig.getUrl("reset_passcode_mastercard")
            val resetPasscodeTitle = getString(R.string.login_psd2_warning_unlock_account)
            val resetArgs = bundleOf(
                "url" to resetPasscodeUrl,
                "title" to resetPasscodeTitle
            )

            navigator.navigateTo(
                this, AppNavigator.Destination.LOGIN_PSD2_USER_VALIDATED_UNLOCK, resetArgs
            )

            finish()
        } else if (appState.isPartnerBrand() && !viewModel.isMastercard) {
            val resetPasscodeUrl = remoteConfig.getUrl("unlock_account")
            val resetPasscodeTitle = getString(R.string.login_psd2_warning_unlock_account)
            val resetArgs = bundleOf(
                "url" to resetPasscodeUrl,
                "title" to resetPasscodeTitle
            )
            navigator.navigateTo(
                this, AppNavigator.Destination.LOGIN_PSD2_USER_NOT_VALIDATED_UNLOCK, resetArgs
            )
            finish()
        } else if (viewModel.isStoreCard) {
            val resetPasscodeUrl = remoteConfig.getUrl("reset_passcode")
            val resetPasscodeTitle = getString(R.string.login_psd2_warning_reset_passcode)
            val resetArgs = bundleOf(
                "url" to resetPasscodeUrl,
                "title" to resetPasscodeTitle,
                "EXTRA_REQUIRES_AUTH" to false,
                "EXTRA_IS_ORION_APP" to false,
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true
            )

            navigator.navigateForResult(
                this, AppNavigator.Destination.UNLOCK_ACCOUNT, resetArgs, object : ActivityLauncher {
                    override fun launch(intent: Intent) {
                        unlockAccountLauncher.launch(intent)
                    }
                }
            )
        } else {
            val resetPasscodeUrl = remoteConfig.getUrl("unlock_account")
            val resetPasscodeTitle = getString(R.string.login_psd2_warning_unlock_account)
            val resetArgs = bundleOf(
                "url" to resetPasscodeUrl,
                "title" to resetPasscodeTitle,
                "EXTRA_REQUIRES_AUTH" to false,
                "EXTRA_IS_ORION_APP" to false,
                "EXTRA_SHOULD_LISTEN_CHAT_STATE" to true
            )

            navigator.navigateForResult(
                this, AppNavigator.Destination.UNLOCK_ACCOUNT, resetArgs, object : ActivityLauncher {
                    override fun launch(intent: Intent) {
                        unlockAccountLauncher.launch(intent)
                    }
                }
            )
        }
    }

    /**
     * An absent or empty extras bundle resets both fields to null. Example: when notificationType
     * and notificationUrl are both present, hasNotification becomes true; if either is missing it
     * stays false.
     */
    private fun loadNotificationExtras() {
        val extras = intent.extras
        if (extras != null && !extras.isEmpty) {
            notificationType = extras.getString("notificationType")
            notificationUrl = extras.getString("notificationUrl")
        } else {
            notificationType = null
            notificationUrl = null
        }
        hasNotification = notificationType != null && notificationUrl != null
    }

    /**
     * The help footer shows only once submitGuard's limit is reached and unauthenticated chat is
     * enabled. The check is re-run only from the credit-card branch of handleInvalidRequest.
     */
    private fun updateNeedHelpVisibility() {
        biding.layoutFooter.isVisible = submitGuard.isLimitReached() && userPermissions.isUnauthenticatedChatEnabled()
    }

    /**
     * Declining biometrics still completes sign-in, but no key is created.
     */
    private fun resetOtpAndContinue() {
        viewModel.onBiometricLoginDeclined()

        goToNextScreen()
    }

    /**
     * A null source still puts the key in the bundle, with a null value.
     */
    private fun showMoreScreen(source: String? = null) {
        val args = bundleOf("extra_chat_engagement_attribute" to source)
        navigator.navigateTo(this, AppNavigator.Destination.MORE_ACTIVITY, args)
    }

    /**
     * Opens the unauthenticated chat through the navigator as a fragment on this activity's
     * fragment manager, under a fixed tag; a null attribute is passed as a null string.
     */
    private fun showChatWindow(engagementAttribute: String? = null) {
        val fragmentManager = supportFragmentManager
        val bundle = Bundle()
        bundle.putString("ENGAGEMENT_ATTRIBUTE", engagementAttribute)
        navigator.navigateTo(
            this,
            AppNavigator.Destination.UNAUTH_CHAT_FRAGMENT,
            bundle,
            fragmentManager = fragmentManager,
            tag = "LoginPSD2Activity"
        )
    }

    /**
     * A connection failure offers Retry, which repeats the phone check and the OTP send; any other
     * error gets a generic snackbar.
     */
    private fun onChooseError(error: NewDayException) {
        if (error is Connection) {
            showAlertDialogWithMessage(
                R.string.error_connection_title,
                R.string.error_connection_message,
                R.string.label_retry,
                positiveAction = { navigateToUnlockAccount() }
            )
        } else {
            biding.root.showSnackBarResource(SnackBarType.ERROR, R.string.error_generic)
        }
    }

    /**
     * Maps each login error to one response. Locked (non-isOrion), not-found and passcode-locked
     * accounts get dialogs whose OK leads to handleAccountState. Blocked and suspended accounts
     * lead to contact us, and suspended also offers switch user on Cancel. A locked password opens
     * reset password, InvalidRequest goes to processInvalidRequestException, a connection error
     * retries the login and a deregistered user is reset. Anything else shows a generic snackbar.
     */
    private fun onLoginError(error: NewDayException) {
        fun accountLockedException() {
            if (viewModel.isOrion) {
                showAccountLockedDialog()
            } else {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_locked_title,
                    R.string.login_psd2_account_locked_message,
                    R.string.label_ok,
                    R.string.label_cancel,
                    positiveAction = { handleAccountState() }
                )
            }
        }

        when (error) {
            is AccountBlocked -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_blocked_title,
                    R.string.login_psd2_account_blocked_message,
                    R.string.label_ok,
                    R.string.label_cancel,
                    positiveAction = { continueWithPhone() }
                )
            }
            is AccountLocked -> accountLockedException()
            is AccountNotFound -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_not_found_title,
                    R.string.login_psd2_account_not_found_message,
                    R.string.label_ok,
                    positiveAction = { handleAccountState() }
                )
            }
            is AccountSuspended -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_suspended_title,
                    R.string.login_psd2_account_suspended_message,
                    R.string.label_contact_us,
                    R.string.label_cancel,
                    { continueWithPhone() },
                    { onSwitchUser() }
                )
            }
            is AccountPasswordLocked -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_password_locked_title,
                    R.string.login_psd2_account_locked_message,
                    R.string.label_ok,
                    R.string.label_cancel,
                    positiveAction = { navigateToResetPassword() }
                )
            }
            is AccountPasscodeLocked -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_password_locked_title,
                    R.string.login_psd2_account_locked_message,
                    R.string.label_ok,
                    R.string.label_cancel,
                    positiveAction = { handleAccountState() }
                )
            }
            is InvalidRequest -> {
                processInvalidRequestException()
            }
            is Connection -> {
                showAlertDialogWithMessage(
                    R.string.error_connection_title,
                    R.string.error_connection_message,
                    R.string.label_retry,
                    positiveAction = { submitLogin() }
                )
            }
            is UserDeregistered -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_user_deregistered_title,
                    R.string.login_psd2_user_deregistered_message,
                    R.string.login_psd2_user_deregistered_button,
                    positiveAction = { viewModel.resetUser() }
                )
            }
            else -> biding.root.showSnackBarResource(
                SnackBarType.ERROR,
                R.string.error_generic
            )
        }
    }

    /**
     * Acts only for a store card on the password step, so every other InvalidRequest gets no
     * dialog here. OK clears the stored password, slides back from the password fragment to the
     * username fragment and sets the Login page. Both fragments must exist under their tags,
     * because the !! calls throw otherwise.
     */
    private fun processInvalidRequestException() {
        if (viewModel.isStoreCard) {
            if (viewModel.pageState.value is LoginPSD2ViewModel.PageState.StoreCardPassword) {
                showAlertDialogWithMessage(
                    R.string.login_psd2_invalid_store_card_title,
                    R.string.login_psd2_invalid_store_card_message,
                    R.string.label_ok,
                    null,
                    positiveAction = {
                        val userFragment = supportFragmentManager.findFragmentByTag("LoginPSD2UsernameFragment")
                        val passFragment = supportFragmentManager.findFragmentByTag("LoginPSD2StoreCardPasswordFragment")

                        viewModel.storeCardPassword.value = ""
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.slide_in_left,
                                R.anim.slide_out_right,
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            .hide(passFragment!!)
                            .show(userFragment!!)
                            .commit()
                        viewModel.setPageState(LoginPSD2ViewModel.PageState.Login())
                    }
                )
            }
        }
    }

    /**
     * Unlike showPasscodeDialog, this dialog can be cancelled. Call us starts the dialer, Cancel
     * closes it, and both forget activeDialog.
     */
    private fun showAccountBlockedDialog() {
        activeDialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialDialogTheme)
            .setView(R.layout.dialog_account_blocked)
            .show()

        val callUsBtn = activeDialog?.findViewById<MaterialButton>(R.id.button_call_us)
        val cancelBtn = activeDialog?.findViewById<TextView>(R.id.text_cancel)

        callUsBtn?.setOnClickListener(::onBlockedDialogCallClick)
        cancelBtn?.setOnClickListener(::onBlockedDialogCancelClick)
    }

    /**
     * Only AccountLocked sets needsRefresh, after handleAccountLockedState has run; a locked
     * passcode takes the same locked path without it. OTPIncomplete shows an info snackbar rather
     * than an error.
     */
    private fun onOTPError(error: NewDayException) = with(biding) {
        when (error) {
            is AccountSuspended -> {
                showAlertDialogWithMessage(
                    R.string.login_psd2_account_suspended_title,
                    R.string.login_psd2_account_suspended_message,
                    R.string.label_contact_us,
                    R.string.label_cancel,
                    { continueWithPhone() },
                    { onSwitchUser() }
                )
            }
            is AccountLocked -> {
                handleAccountLockedState()
                needsRefresh = true
            }
            is AccountBlocked -> {
                showAccountBlockedDialog()
            }
            is AccountPasscodeLocked -> handleAccountLockedState()
            is InvalidRequest -> {
                handleInvalidRequest()
            }
            is Connection -> {
                showAlertDialogWithMessage(
                    R.string.error_connection_title,
                    R.string.error_connection_message,
                    R.string.label_retry,
                    positiveAction = { resendOtp() }
                )
            }
            is OTPIncomplete -> root.showSnackBarResource(
                SnackBarType.INFO,
                R.string.login_psd2_otp_incomplete
            )
            else -> root.showSnackBarResource(
                SnackBarType.ERROR,
                R.string.error_generic
            )
        }
    }

    /**
     * The number comes from a string resource chosen by isOrion. Any exception from starting the
     * dial intent, such as no app handling ACTION_DIAL, becomes an error snackbar.
     */
    fun showCallDialer() {
        try {
            val phoneNumber = getString(
                if (viewModel.isOrion) R.string.phone_number_orion else R.string.phone_number
            )
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: Exception) {
            biding.root.showSnackBarResource(SnackBarType.ERROR, R.string.error_dialer)
        }
    }

    /**
     * Not me switches user without closing the dialog. Call closes the dialog first, if it is
     * still showing, and then starts the dialer.
     */
    private fun showCallUsDialog() {
        activeDialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialDialogTheme)
            .setView(R.layout.dialog_call_us)
            .show()

        val callBtn = activeDialog?.findViewById<MaterialButton>(R.id.button_call)
        val notMeText = activeDialog?.findViewById<TextView>(R.id.text_not_me)

        notMeText?.setOnClickListener { onSwitchUser() }
        callBtn?.setOnClickListener {
            activeDialog?.takeIf { it.isShowing }?.dismiss()
            showCallDialer()
        }
    }

    /**
     * Shows the inline offerView; its positive listener accepts biometrics through reset and its
     * negative one declines through resetOtpAndContinue.
     */
    private fun showBipBiometricsDialog() {
        biding.offerView.setVisible()
        biding.offerView.positiveButtonListener = { reset() }
        biding.offerView.negativeButtonListener = { resetOtpAndContinue() }
    }

    /**
     * The message includes the remote-config brand name. OK accepts biometrics and Cancel declines
     * them.
     */
    private fun showBiometricsDialog() {
        showAlertDialog(
            getString(R.string.biometrics_offer_title),
            getString(R.string.biometrics_offer_message, remoteConfig.getBrandName()),
            R.string.label_ok,
            R.string.label_cancel,
            { reset() },
            { resetOtpAndContinue() },
            false
        )
    }

    /**
     * Sets the Locked warning. isOrion then shows the locked dialog, credit cards relabel the
     * button to unlock the account, and store cards relabel it to reset the passcode; the checks
     * run in that order, so isOrion takes precedence. The button is then enabled whatever its
     * previous state.
     */
    private fun handleAccountLockedState() {
        viewModel.setWarningState(LoginPSD2ViewModel.WarningState.Locked())
        when {
            viewModel.isOrion -> showAccountLockedDialog()
            viewModel.isCreditCard -> showWarningText(getString(R.string.login_psd2_warning_unlock_account))
            viewModel.isStoreCard -> showWarningText(getString(R.string.login_psd2_warning_reset_passcode))
        }
        setLoginEnabled(true)
    }

    /**
     * The layout depends on isMastercard. Unlock closes the dialog if it is showing and then runs
     * handleAccountState.
     */
    private fun showAccountLockedDialog() {
        activeDialog = if (viewModel.isMastercard) {
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialDialogTheme)
                .setView(R.layout.dialog_account_locked_mastercard)
                .show()
        } else {
            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_App_MaterialDialogTheme)
                .setView(R.layout.dialog_account_locked)
                .show()
        }

        val unlockBtn = activeDialog?.findViewById<MaterialButton>(R.id.button_unlock)
        unlockBtn?.setOnClickListener {
            activeDialog?.takeIf { it.isShowing }?.dismiss()
            handleAccountState()
        }
    }

    /**
     * Each invalid request counts a failure first, so the help footer check sees it. isOrion and
     * credit cards set InvalidDetails: isOrion then shows the code-sent dialog, while credit cards
     * relabel the button, refresh the help footer and set needsRefresh. Store cards get a snackbar
     * and an enabled button.
     */
    private fun handleInvalidRequest() {
        submitGuard.registerFailure()

        when {
            viewModel.isOrion -> {
                viewModel.setWarningState(LoginPSD2ViewModel.WarningState.InvalidDetails())
                showPasscodeDialog()
            }
            viewModel.isCreditCard -> {
                viewModel.setWarningState(LoginPSD2ViewModel.WarningState.InvalidDetails())
                showWarningText(getString(R.string.login_psd2_warning_label_review_details))
                updateNeedHelpVisibility()
                needsRefresh = true
            }
            viewModel.isStoreCard -> {
                biding.root.showSnackBarResource(
                    SnackBarType.ERROR,
                    R.string.login_psd2_store_card_invalid_request
                )
                setLoginEnabled(true)
            }
        }
    }

    /**
     * Internal entry points that let other code in this module reach private steps of a given
     * activity. viewModelFor returns null until setupViewModel has assigned the view model.
     */
    companion object {
        internal fun acceptBiometricsFor(activity: LoginPSD2Activity) = activity.reset()

        internal fun rejectBiometricsFor(activity: LoginPSD2Activity) = activity.resetOtpAndContinue()

        internal fun navigateAfterUnlockFor(activity: LoginPSD2Activity) = activity.handleAccountState()

        internal fun viewModelFor(activity: LoginPSD2Activity): LoginPSD2ViewModel? =
            if (activity::viewModel.isInitialized) activity.viewModel else null

        internal fun showChatFor(activity: LoginPSD2Activity, engagementAttribute: String) =
            activity.showChatWindow(engagementAttribute)
    }
}

/**
 * Shows the view by fading it in from transparent.
 */
private fun View.fadeIn() {
    // Alpha is reset to 0 first, so each call replays the 300 ms fade even when the view is
    // already opaque.
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
}
