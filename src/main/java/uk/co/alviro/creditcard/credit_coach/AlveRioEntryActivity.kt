/*
 * Hosts the credit coach feature as a Compose screen driven by the view model's LiveData state.
 * onCreate asks the view model to load, then a when over screenState picks which composable to
 * draw, passing view model method references as the screens' callbacks. One-off pendingNavigation
 * values in the state open the repayment calculator or the terms activity, and the terms result
 * comes back through termsLauncher into the view model. Web-view states show a spinner and hand
 * off to the navigator, and EXIT routes back out based on the launching intent's flags.
 */
package uk.co.alviro.creditcard.credit_coach

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState.ScreenState.*
import uk.co.alviro.creditcard.credit_coach.recalculator.AlveRioRepaymentCalculatorActivity
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioViewModelCompose
import uk.co.alviro.creditcard.credit_coach.terms_and_conditions.AlveRioRegisterTermsConditionsActivity
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioCreditScoreLevelScreen
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioDashboardScreen
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioStepsDetailsScreen
import uk.co.alviro.creditcard.credit_coach.ui.screens.AlveRioTabsScreen
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.composables.loading.FullScreenLoadingSpinner
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AlveRioEntryActivity : ViewModelActivity() {

    /**
     * Must be assigned before onCreate's content composes, because ComposableTheme reads it there;
     * reading a lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var theme: ThemeColors
    /**
     * Read inside the composition by openWebView and the web-view branches, so it must also be set
     * before setContent composes.
     */
    lateinit var remoteConfig: RemoteConfig

    /**
     * Created lazily through viewModelFactory and scoped to this activity, so the same instance
     * and its state survive configuration changes.
     */
    private val viewModel: AlveRioViewModelCompose by viewModels { viewModelFactory }
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, which registerForActivityResult requires. Result codes other than OK
     * and CANCELED are ignored.
     */
    private val termsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Both the result data and the extra may be absent; the safe call gives null, which
            // the next line turns into false.
            val isUserRegistered = result.data?.getBooleanExtra("isUserRegistered", false)
            viewModel.onRegistrationResult(isUserRegistered ?: false)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // A cancelled terms screen only returns to the view model when the state already marks
            // the user as registered; otherwise this activity closes too.
            if (viewModel.uiState().value?.isUserRegistered == true) {
                viewModel.onRegistrationCancelled()
            } else {
                finish()
            }
        }
    }

    /**
     * Picks where to go when the state reaches EXIT, using three boolean extras that count as
     * false when missing. Example: MORE_MENU true with KEY_CC_DEEPLINK true gives HOME_ACTIVITY,
     * because a deep link overrides the More tab.
     */
    private fun navigateFromIntent() {
        val isFromMoreMenu = intent.extras?.getBoolean("MORE_MENU") ?: false
        val isFromMyAccount = intent.extras?.getBoolean("MY_ACCOUNT") ?: false
        val isFromDeepLink = intent.extras?.getBoolean("KEY_CC_DEEPLINK") ?: false

        val destination = when {
            isFromMoreMenu && !isFromDeepLink -> AppNavigator.Destination.TAB_MORE
            else -> AppNavigator.Destination.HOME_ACTIVITY
        }

        // The MY_ACCOUNT flag is forwarded to the destination only when this screen was not opened
        // from a deep link.
        val extras = if (isFromMyAccount && !isFromDeepLink) Bundle().apply {
            putBoolean("MY_ACCOUNT", true)
        } else {
            null
        }

        navigator.navigateTo(this, destination, extras, this)

        // Only a More menu or My Account launch finishes this activity; a deep-link-only or plain
        // launch leaves it on the back stack after navigating.
        if (isFromMyAccount || isFromMoreMenu) {
            finish()
        }
    }

    private fun openRepaymentCalculator() {
        val intentRepayment = Intent(this, AlveRioRepaymentCalculatorActivity::class.java)
        startActivity(intentRepayment)
        // Called right after starting the activity so the custom enter and exit animations replace
        // the default transition.
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
    }

    private fun openTermsConditions() {
        val intentTerms = Intent(this, AlveRioRegisterTermsConditionsActivity::class.java)
        // Launched through termsLauncher rather than startActivity so the registration result
        // reaches the callback above.
        termsLauncher.launch(intentTerms)
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
    }

    private fun openWebView(url: String) {
        // The page title comes from a CREDIT_COACH section item built from the URL, resolved
        // against resources and the remote brand name.
        val title = SectionItem(SectionItem.Companion.Section.CREDIT_COACH, url).getLabel(
            resources,
            remoteConfig.getBrandName()
        )
        navigator.navigateTo(
            this,
            AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundleOf("url" to url, "title" to title)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike navigateFromIntent, this passes null rather than false when the intent has no
        // extras.
        viewModel.loadScreen(isFromDeepLink = intent.extras?.getBoolean("KEY_CC_DEEPLINK"))
        setContent {
            // Until the LiveData emits, the screen composes from a default AlveRioScreenState.
            val alveRioUIState by viewModel.uiState().observeAsState(AlveRioScreenState())

            // Handle a one-off navigation request, then tell the view model it was consumed
            alveRioUIState.pendingNavigation?.let {
                // ToDashboard opens the repayment calculator and ToFeature opens the terms screen;
                // any other pending value is still acknowledged below without navigating.
                if (it == AlveRioScreenState.PendingNavigation.ToDashboard) openRepaymentCalculator()
                else if(it == AlveRioScreenState.PendingNavigation.ToFeature) openTermsConditions()
                viewModel.onNavigationHandled()
            }

            ComposableTheme(theme) {
                when (alveRioUIState.screenState) {
                    ENTRY_SCREEN -> {
                        // When isCCSEnabled is true the tabbed screen is used, which adds the tab,
                        // ACS and welcome callbacks; otherwise the single dashboard is shown.
                        if (alveRioUIState.isCCSEnabled) {
                            AlveRioTabsScreen(
                                state = alveRioUIState,
                                onCCBackAction = viewModel::onCCExit,
                                onACSBackAction = viewModel::onACSExit,
                                onTabChange = viewModel::onTabChange,
                                actionOnFindOutMore = viewModel::onStepsDetailsScreen,
                                onShowSettings = viewModel::onShowingSettingsBottomSheet,
                                onLearnMore = viewModel::onLearnMoreClicked,
                                onCreditReportSelected = viewModel::onCreditReportClicked,
                                onScoreSimulatorSelected = viewModel::onScoreSimulatorClicked,
                                onRepaymentCalculatorSelected = viewModel::onShowRepaymentCalculator,
                                onCreditHubSelected = viewModel::onShowCreditHub,
                                onDismissSettingsBottomSheet = viewModel::onDismissSettingsBottomSheet,
                                onUnregisterWarning = viewModel::onShowUnregisterWarning,
                                onViewCCAlerts = viewModel::onShowCCAlerts,
                                onViewTCs = viewModel::showTermsAndConditions,
                                onDismissUnregisterUserDialog = viewModel::onDismissUnregisterUserDialog,
                                onUnregisterUser = viewModel::unregister,
                                onFeatureContinue = viewModel::onFeatureContinue,
                                onFeatureDismiss = viewModel::onFeatureCancel,
                                onRegisterUser = viewModel::registerUser,
                                onViewFAQs = viewModel::onCreditScoreUnavailableViewFaqs,
                                onRetryCreditViewUrl = viewModel::onRetryCreditViewUrl,
                                onRetryCreditViewUrlDismiss = viewModel::onRetryCreditViewUrlDismiss,
                                onACSMainScreenView = viewModel::onACSMainScreenView,
                                onACSErrorScreenView = viewModel::onACSErrorScreenView,
                                onWelcomeStateChange = viewModel::onWelcomeStateChange,
                                onOtherLevelSelected = viewModel::onOtherLevelSelected,
                            )
                        } else {
                            // The dashboard has one back action, onExit, in place of the separate
                            // CC and ACS exits of the tabbed screen.
                            AlveRioDashboardScreen(
                                state = alveRioUIState,
                                onBackAction = viewModel::onExit,
                                onShowSettings = viewModel::onShowingSettingsBottomSheet,
                                onLearnMore = viewModel::onLearnMoreClicked,
                                onCreditReportSelected = viewModel::onCreditReportClicked,
                                onScoreSimulatorSelected = viewModel::onScoreSimulatorClicked,
                                onRepaymentCalculatorSelected = viewModel::onShowRepaymentCalculator,
                                onCreditHubSelected = viewModel::onShowCreditHub,
                                onDismissSettingsBottomSheet = viewModel::onDismissSettingsBottomSheet,
                                onUnregisterWarning = viewModel::onShowUnregisterWarning,
                                onViewCCAlerts = viewModel::onShowCCAlerts,
                                onViewTCs = viewModel::showTermsAndConditions,
                                onDismissUnregisterUserDialog = viewModel::onDismissUnregisterUserDialog,
                                onUnregisterUser = viewModel::unregister,
                                onFeatureContinue = viewModel::onFeatureContinue,
                                onFeatureDismiss = viewModel::onFeatureCancel,
                                onRegisterUser = viewModel::registerUser,
                                onViewFAQs = viewModel::onCreditScoreUnavailableViewFaqs,
                                onRetryCreditViewUrl = viewModel::onRetryCreditViewUrl,
                                onRetryCreditViewUrlDismiss = viewModel::onRetryCreditViewUrlDismiss,
                            )
                        }
                    }

                    STEPS_DETAILS -> {
                        // The steps details screen reports all of its interactions through the
                        // single onEvent handler.
                        AlveRioStepsDetailsScreen(alveRioUIState, viewModel::onEvent)
                    }

                    LEARN_MORE -> {
                        AlveRioCreditScoreLevelScreen(alveRioUIState, viewModel::onBackToDashBoard)
                    }

                    CREDIT_HUB -> {
                        // The spinner covers the screen while openWebView hands off to the
                        // internal web view activity. openWebView runs in the composition body, so
                        // it is called again whenever this branch recomposes.
                        FullScreenLoadingSpinner()
                        openWebView(remoteConfig.creditHubUrl())
                    }

                    CC_ALERTS -> {
                        FullScreenLoadingSpinner()
                        // The alerts URL is built by the view model from remote config, unlike the
                        // hub and FAQ URLs, which come straight from remote config.
                        openWebView(viewModel.ccAlertsUrl(remoteConfig))
                    }

                    FAQS -> {
                        FullScreenLoadingSpinner()
                        openWebView(remoteConfig.getFaqsUrl())
                    }

                    LOADING -> {
                        FullScreenLoadingSpinner()
                    }

                    FEATURE_WEBVIEW -> {
                        val featureUrl = alveRioUIState.alveRioFeature.text
                        // When the feature has no text, this branch draws nothing and no web view
                        // opens.
                        featureUrl?.let {
                            FullScreenLoadingSpinner()
                            openWebView(it)
                        }
                    }

                    // Leaving the feature goes through the intent-based routing in
                    // navigateFromIntent.
                    EXIT -> navigateFromIntent()
                    else -> { /*ignore*/ }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the calculator, web view and terms
        // screens opened above, so the view model can refresh its state.
        viewModel.onScreenResumed()
    }
}
