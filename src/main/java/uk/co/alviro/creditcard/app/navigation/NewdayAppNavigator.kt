/*
 * Turns abstract navigation requests into concrete screen changes. navigateTo asks each
 * destination for its target category and hands it to one of four routes: starting an activity,
 * selecting a main tab or showing a dialog or chat sheet, posting a fragment result, or opening
 * the in-app web view. Separate entry points handle authentication redirects, launches that return
 * a result, URL routing between deep links and the external browser, and the post-passcode startup
 * sequence. appState.isPartnerBrand() and the bound/unbound auth permissions are read again on
 * every call, so the same destination can resolve to different screens as those flags change.
 * navigateToActivity is the shared sink: it builds an Intent, merges the bundle and flags into it,
 * then starts it or logs an error.
 */
package uk.co.alviro.creditcard.app.navigation

import app.activity.ActivityNavigator
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import launcher.ActivityLauncher
import app.permissions.PermissionsProvider
import app.resources2.AttrIds
import appstate.AppStateContract
import uk.co.alviro.creditcard.bip.OrionServicingActivity
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorActivity
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.openExternalBrowser
import uk.co.alviro.creditcard.core.utils.openMarketLink
import uk.co.alviro.creditcard.credit_coach.AlveRioEligibilityActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioEntryActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioInterstitialActivity
import uk.co.alviro.creditcard.credit_coach.models.AlveRioScreenState
import uk.co.alviro.creditcard.deeplink.DeeplinkRoutes
import uk.co.alviro.creditcard.deeplink.NewDayDeepLinkActivity
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivity
import uk.co.alviro.creditcard.feature_authentication.logout.LogoutActivity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivity
import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeActivityOrion
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsActivity
import uk.co.alviro.creditcard.feature_inbox.ui.InboxActivity
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexActivity
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfActivity
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureActivity
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceActivity
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneActivity
import uk.co.alviro.creditcard.feature_statements.statement_prefs.EStatementActivity
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalActivity
import uk.co.alviro.creditcard.interest_relief.InterestReliefActivity
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.mycard.ui.CardActivationActivity
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.payments.PaymentsActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.ui.login.LoginActivity
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.main.more.MoreActivity
import uk.co.alviro.creditcard.ui.main.pay.FasterPaymentContinueDialog
import uk.co.alviro.creditcard.ui.event_logs.EventLogActivity
import uk.co.alviro.creditcard.ui.pulse_migration.PulseMigrationActivity
import uk.co.alviro.creditcard.ui.splash.SplashActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager
import uk.co.alviro.feature_faster_payments.FasterPaymentActivity

/**
 * Maps each AppNavigator.Destination to an activity, a main tab, a fragment result, a dialog or a
 * web view. When appState.isPartnerBrand() is true, the Orion screens are chosen over the standard ones.
 * navigateToActivity is open, so subclasses can add or replace activity destinations.
 */
abstract class NewdayAppNavigator(
    private val context: Context,
    private val appState: AppStateContract,
    private val acquisitionActivityProvider: ActivityNavigator,
    private val analytics: Analytics,
    private val brandNavigator: ChatSheetNavigator,
    private val postLoginManager: PostLoginManager,
    private val bipPostLoginManager: BipPostLoginManager,
    private val userPermissions: PermissionsProvider
) : AppNavigator {

    /**
     * Not every parameter is used by every route. flags reach only the activity route. activity
     * and fragmentManager matter only to the tab and continue routes, and tag only to the tab
     * route. The context parameter shadows the constructor's context inside this method.
     */
    override fun navigateTo(
        context: Context,
        destination: AppNavigator.Destination,
        bundle: Bundle?,
        activity: FragmentActivity?,
        fragmentManager: FragmentManager?,
        flags: List<Int>?,
        tag: String?
    ) {
        // The category comes from destination.toTarget(). If a destination reaches a route that
        // has no case for it, the route's else branch does nothing, except navigateToActivity,
        // which logs an error.
        when (destination.toTarget()) {
            NavigationTarget.ActivityTarget ->
                navigateToActivity(context, destination, bundle, flags)

            // Besides switching main tabs, this route also shows the pay-online dialog and the
            // chat sheet (see navigateFragment).
            NavigationTarget.TabTarget ->
                navigateFragment(activity, fragmentManager, destination, bundle, tag)

            // Used for destinations that either hand data back to a waiting fragment or fall back
            // to starting an activity.
            NavigationTarget.ContinueTarget ->
                dispatchFragmentDestination(activity, fragmentManager, destination, bundle)

            NavigationTarget.WebTarget ->
                openWebView(context, destination, bundle)
        }
    }

    /**
     * Each state either replaces the current screen or launches a screen over it. Only the
     * branches that replace it call finishCanceled, and they do so after starting the next screen.
     * States not listed fall to the else branch and do nothing.
     */
    override fun navigateForAuthentication(
        activity: Activity,
        authState: AppNavigator.AuthState,
        resultLauncher: ActivityLauncher?
    ) {
        when (authState) {
            AppNavigator.AuthState.UNLOCK_ACCOUNT_REQUIRED,
            AppNavigator.AuthState.AUTHENTICATION_REQUIRED -> {
                // Splash is started before the current activity finishes. RESULT_CANCELED tells
                // any caller waiting on this activity that the flow was abandoned.
                navigateTo(activity, AppNavigator.Destination.SPLASH_ACTIVITY)
                // This branch uses the transition pair attrIdB/attrIdC; the passcode and
                // onboarding branches below use attrIdA/attrIdD.
                activity.overridePendingTransition(AttrIds.attrIdB, AttrIds.attrIdC)
                activity.finishCanceled()
            }

            // The whole branch needs a non-null resultLauncher, including the bound-auth path that
            // never uses it. With a null launcher nothing is started and the current activity
            // stays open. Partner brand is checked before bound auth, so it takes priority when
            // both hold. Here the third start argument is false; navigateForResult passes true.
            AppNavigator.AuthState.PASSCODE_REQUIRED -> {
                if (resultLauncher != null) {
                    when {
                        appState.isPartnerBrand() -> PasscodeActivityOrion.start(activity, resultLauncher, false)
                        // On this path navigateToActivity checks the brand again (false by now)
                        // and then bound auth, and starts BoundAuthenticationActivity with a plain
                        // startActivity. No result comes back through resultLauncher.
                        userPermissions.isBoundAuthEnabled() -> navigateToActivity(activity, AppNavigator.Destination.PASSCODE_ACTIVITY)
                        else -> PasscodeActivity.start(activity, resultLauncher, false)
                    }
                    activity.overridePendingTransition(AttrIds.attrIdA, AttrIds.attrIdD)
                    activity.finishCanceled()
                }
            }

            // SCA always opens the standard PasscodeActivity with true, whatever the brand or
            // permissions. It does not finish the current activity, so that activity can receive
            // the result.
            AppNavigator.AuthState.SCA_REQUIRED -> {
                resultLauncher?.let { launcher ->
                    PasscodeActivity.start(activity, launcher, true)
                }
            }

            // Acts only when the acquisition provider cannot handle this activity. Otherwise the
            // call does nothing, and the ONBOARDING_RESET branch is the one that launches the
            // provider's flow.
            AppNavigator.AuthState.ONBOARDING -> {
                if (!acquisitionActivityProvider.canHandle(activity)) {
                    navigateTo(activity, AppNavigator.Destination.ONBOARDING_ACTIVITY)
                    activity.overridePendingTransition(AttrIds.attrIdA, AttrIds.attrIdD)
                    activity.finishCanceled()
                }
            }

            // This is the opposite condition to ONBOARDING. The provider's own flow is launched
            // first, then onboarding state is recorded. The current activity is not finished.
            AppNavigator.AuthState.ONBOARDING_RESET -> {
                if (acquisitionActivityProvider.canHandle(activity)) {
                    acquisitionActivityProvider.launch(activity)
                    appState.setOnboardingState()
                }
            }

            else -> Unit
        }
    }

    /**
     * Matching is by substring: the first route whose third component appears anywhere in url
     * wins. Because deeplink returns Unit, which is non-null, the elvis fallback runs only when no
     * route matched. flags are applied only on the external-browser path.
     */
    override fun navigateToUrl(
        url: String,
        flags: List<Int>,
        context: Context
    ) {
        // Known in-app routes open as deep links, anything else in the external browser
        DeeplinkRoutes.INSTANCE.routes
            .firstOrNull { url.contains(it.third) }
            ?.let { deeplink(context, url) }
            ?: openExternalLink(url, flags)
    }

    /**
     * Uses the constructor's context, not a caller-supplied one. Each flag is added inside the
     * configuration block passed to openMarketLink.
     */
    override fun openMarketLink(url: String, fallbackUrl: String?, flags: List<Int>) {
        try {
            context.openMarketLink(url) {
                flags.forEach { addFlags(it) }
            }
        } catch (e: Exception) {
            // Any exception from opening the market link is swallowed when a fallbackUrl exists,
            // and that URL goes to the external browser with the same flags. Without a fallback
            // the original exception is rethrown. Errors thrown by openExternalLink itself are not
            // caught.
            fallbackUrl?.let { openExternalLink(it, flags) } ?: throw e
        }
    }

    /**
     * Only the destinations below can return a result. Any other destination is logged as an
     * error, and nothing is launched.
     */
    override fun navigateForResult(
        activity: Activity,
        destination: AppNavigator.Destination,
        bundle: Bundle?,
        resultLauncher: ActivityLauncher?
    ) {
        when (destination) {
            // Same priority as the PASSCODE_REQUIRED auth state (partner brand, then bound auth,
            // then standard), but the third argument is true and the caller's activity is not
            // finished. A null resultLauncher means nothing happens.
            AppNavigator.Destination.PASSCODE_ACTIVITY -> {
                if (resultLauncher != null) {
                    when {
                        appState.isPartnerBrand() -> PasscodeActivityOrion.start(activity, resultLauncher, true)
                        // As in navigateForAuthentication, the bound-auth screen is started
                        // without the launcher, so its result does not reach resultLauncher.
                        userPermissions.isBoundAuthEnabled() -> navigateToActivity(activity, AppNavigator.Destination.PASSCODE_ACTIVITY)
                        else -> PasscodeActivity.start(activity, resultLauncher, true)
                    }
                }
            }

            AppNavigator.Destination.UNLOCK_ACCOUNT -> {
                if (resultLauncher != null) {
                    // A missing bundle or key gives an empty url and title. getBoolean already
                    // returns false for an absent key, so the "?: false" fallbacks below matter
                    // only when bundle is null.
                    val url = bundle?.getString("url", "") ?: ""
                    val title = bundle?.getString("title") ?: ""
                    val checkAuth = bundle?.getBoolean("EXTRA_REQUIRES_AUTH") ?: false
                    val isOrionApp = bundle?.getBoolean("EXTRA_IS_ORION_APP") ?: false
                    val shouldListenChatState = bundle?.getBoolean("EXTRA_SHOULD_LISTEN_CHAT_STATE") ?: false
                    // The launcher variant is used so the web view's result comes back to the
                    // caller's resultLauncher.
                    WebViewActivity.startWithLauncher(
                        activity,
                        url,
                        title,
                        checkAuth,
                        isOrionApp = isOrionApp,
                        shouldListenChatState = shouldListenChatState,
                        activityLauncher = resultLauncher
                    )
                }
            }

            // The caller's bundle is copied into the intent as extras. If resultLauncher is null
            // the intent is built but never launched, and nothing is logged. The same holds for
            // the two cases below.
            AppNavigator.Destination.E_STATEMENT_ACTIVITY -> {
                val intent = Intent(activity, EStatementActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                resultLauncher?.launch(intent)
            }

            AppNavigator.Destination.DIRECT_DEBIT_ACTIVITY -> {
                val intent = Intent(activity, DirectDebitActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                resultLauncher?.launch(intent)
            }

            AppNavigator.Destination.CARD_ACTIVATION_ACTIVITY -> {
                val intent = Intent(activity, CardActivationActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                resultLauncher?.launch(intent)
            }

            else -> analytics.log(
                AnalyticConstants.LogType.ERROR,
                "No Intent defined for $destination. Did you forget to add it in navigateForResult method?"
            )
        }
    }

    /**
     * The choice between the two post-login managers follows the brand. Passing this lets the
     * chosen manager navigate back through this navigator. It is a suspend function, so callers
     * must call it from a coroutine.
     */
    override suspend fun navigateToStartup(context: Context) {
        if (appState.isPartnerBrand()) {
            bipPostLoginManager.startNextScreenAfterPasscode(context, this)
        } else {
            postLoginManager.startNextScreenAfterPasscode(context, this)
        }
    }

    /**
     * Like openMarketLink, this uses the constructor's context. The caller controls the launch
     * only through flags.
     */
    override fun openExternalLink(url: String, flags: List<Int>) {
        context.openExternalBrowser(url) {
            flags.forEach { addFlags(it) }
        }
    }

    /**
     * The bundle is forwarded unchanged, even when it is null.
     */
    override fun deeplink(context: Context, url: String, bundle: Bundle?) {
        NewDayDeepLinkActivity.start(context, url, bundle)
    }

    /**
     * The as? cast means the call does nothing when the activity is null or is not
     * MainTabsActivity. No activity is started in that case. Only the five TAB_ destinations map
     * to tab keys.
     */
    private fun selectMainTab(
        it: FragmentActivity?,
        destination: AppNavigator.Destination
    ) {
        (it as? MainTabsActivity)?.let { mainTabsActivity ->
            when (destination) {
                AppNavigator.Destination.TAB_TRANSACTIONS -> mainTabsActivity.selectTab(MainTab.KEY_TAB_TRANSACTIONS)
                AppNavigator.Destination.TAB_PAY -> mainTabsActivity.selectTab(MainTab.KEY_TAB_PAY)
                AppNavigator.Destination.TAB_CARD -> mainTabsActivity.selectTab(MainTab.KEY_TAB_CARD)
                AppNavigator.Destination.TAB_MORE -> mainTabsActivity.selectTab(MainTab.KEY_TAB_MORE)
                AppNavigator.Destination.TAB_SHOP -> mainTabsActivity.selectTab(MainTab.KEY_TAB_SHOP)
                else -> Unit
            }
        }
    }

    /**
     * Only FASTER_PAYMENT_CONTINUE is handled; every other destination sent here is ignored.
     */
    private fun dispatchFragmentDestination(
        fragmentActivity: FragmentActivity?,
        supportFragmentManager: FragmentManager?,
        destination: AppNavigator.Destination,
        bundle: Bundle?
    ) {
        when (destination) {
            AppNavigator.Destination.FASTER_PAYMENT_CONTINUE ->
                continueFasterPayment(fragmentActivity, supportFragmentManager, bundle)

            else -> Unit
        }
    }

    /**
     * Either delivers the bundle to a fragment waiting under a request key, or opens the faster
     * payment screen.
     */
    private fun continueFasterPayment(
        fragmentActivity: FragmentActivity?,
        supportFragmentManager: FragmentManager?,
        bundle: Bundle?
    ) {
        // This key names the fragment result listener that should receive the bundle.
        val requestKey = bundle?.getString("EXTRA_REQUEST_KEY")

        when {
            // All three conditions must hold. The whole bundle, EXTRA_REQUEST_KEY included,
            // becomes the result. If supportFragmentManager is null here, nothing happens and
            // there is no fallback to the activity.
            appState.isPartnerBrand() && bundle != null && requestKey != null -> {
                supportFragmentManager?.setFragmentResult(requestKey, bundle)
            }

            // Reached for non-partner brands, or for partner brands whose bundle or request key is
            // missing. For example, partner brand with a bundle lacking EXTRA_REQUEST_KEY launches
            // FasterPaymentActivity. If fragmentActivity is also null, nothing happens.
            fragmentActivity != null -> {
                // navigateToActivity adds FLAG_ACTIVITY_NO_ANIMATION for this destination and
                // copies the bundle as extras.
                navigateToActivity(fragmentActivity, AppNavigator.Destination.FASTER_PAYMENT, bundle)
            }
        }
    }

    private fun navigateFragment(
        fragmentActivity: FragmentActivity?,
        supportFragmentManager: FragmentManager?,
        destination: AppNavigator.Destination,
        bundle: Bundle?,
        tag: String?
    ) {
        when (destination) {
            // The dialog needs a fragment manager; with a null manager showPayOnlineDialog does
            // nothing.
            AppNavigator.Destination.FASTER_PAYMENT_INFO -> showPayOnlineDialog(supportFragmentManager, bundle)
            AppNavigator.Destination.TAB_TRANSACTIONS,
            AppNavigator.Destination.TAB_PAY,
            AppNavigator.Destination.TAB_CARD,
            AppNavigator.Destination.TAB_MORE,
            AppNavigator.Destination.TAB_SHOP -> selectMainTab(fragmentActivity, destination)
            // A missing bundle or key gives a null attribute, which is still passed to
            // brandNavigator together with the caller's tag.
            AppNavigator.Destination.UNAUTH_CHAT_FRAGMENT -> {
                val attribute = bundle?.getString("ENGAGEMENT_ATTRIBUTE")
                brandNavigator.show(attribute, supportFragmentManager, tag)
            }
            else -> Unit
        }
    }

    /**
     * Every branch ends in WebViewActivity.start. They differ only in the boolean positional
     * argument and the named isOrionApp and shouldListenChatState options. Some branches take
     * these from the bundle and others fix them.
     */
    private fun openWebView(
        context: Context,
        destination: AppNavigator.Destination,
        bundle: Bundle?,
    ) {
        // Missing url or title become empty strings; they are not rejected.
        val url = bundle?.getString("url") ?: ""
        val title = bundle?.getString("title") ?: ""
        when (destination) {
            AppNavigator.Destination.OPEN_CONTACT_US -> {
                WebViewActivity.start(context, url, title, bundle?.getBoolean("EXTRA_REQUIRES_AUTH") ?: false)
            }
            // The auth argument is always true here, whatever EXTRA_REQUIRES_AUTH holds.
            AppNavigator.Destination.COLLECTIONS_USER_PAYMENT -> {
                WebViewActivity.start(context, url, title, true)
            }
            AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY -> {
                WebViewActivity.start(context, url, title, bundle?.getBoolean("EXTRA_REQUIRES_AUTH") ?: false)
            }
            AppNavigator.Destination.PASSCODE_FORGOT_WEB -> {
                // Both flags come from the bundle and default to false when the bundle is null.
                WebViewActivity.start(context, url, title, bundle?.getBoolean("EXTRA_REQUIRES_AUTH") ?: false, isOrionApp = bundle?.getBoolean("EXTRA_IS_ORION_APP") ?: false)
            }
            AppNavigator.Destination.PASSCODE_REGISTRATION -> {
                // Fixed options: auth false and chat-state listening on; bundle flags are ignored.
                WebViewActivity.start(context, url, title, false, shouldListenChatState = true)
            }
            AppNavigator.Destination.PASSCODE_URL_UNLOCK -> {
                WebViewActivity.start(context, url, title, false)
            }
            AppNavigator.Destination.UNLOCK_ACCOUNT_VIEW -> {
                // Unlock flows set isOrionApp explicitly and ignore the bundle flags.
                WebViewActivity.start(context, url, title, true, isOrionApp = true)
            }
            // The only branch that takes all three options from the bundle, in the same way as the
            // UNLOCK_ACCOUNT case of navigateForResult but without a result launcher.
            AppNavigator.Destination.PASSCODE_PSD2_WEB -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    bundle?.getBoolean("EXTRA_REQUIRES_AUTH") ?: false,
                    isOrionApp = bundle?.getBoolean("EXTRA_IS_ORION_APP") ?: false,
                    shouldListenChatState = bundle?.getBoolean("EXTRA_SHOULD_LISTEN_CHAT_STATE") ?: false
                )
            }
            // The auth argument is fixed to false, and only isOrionApp comes from the bundle.
            AppNavigator.Destination.PASSCODE_LOCKED -> {
                WebViewActivity.start(context, url, title, false, isOrionApp = bundle?.getBoolean("EXTRA_IS_ORION_APP") ?: false)
            }
            AppNavigator.Destination.LOGIN_PSD2_RETRIEVE_USERNAME -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    false,
                    shouldListenChatState = true
                )
            }
            AppNavigator.Destination.LOGIN_PSD2_RESET_PASSWORD -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    false
                )
            }
            // The only web route that changes shared state before opening.
            AppNavigator.Destination.LOGIN_PSD2_RESET_PASSCODE -> {
                val cookieManager = CookieManager.getInstance()
                // Clears all WebView cookies before the reset page opens. With a null callback,
                // the start below does not wait for the removal to complete.
                cookieManager.removeAllCookies(null)
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    true,
                    isOrionApp = true
                )
            }
            AppNavigator.Destination.LOGIN_PSD2_FORGOT_STORE -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    false,
                    isOrionApp = bundle?.getBoolean("EXTRA_IS_ORION_APP") ?: false
                )
            }
            // Differs from LOGIN_PSD2_USER_NOT_VALIDATED_UNLOCK below only in the auth argument:
            // true here, false there.
            AppNavigator.Destination.LOGIN_PSD2_USER_VALIDATED_UNLOCK -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    true,
                    isOrionApp = true
                )
            }
            AppNavigator.Destination.LOGIN_PSD2_USER_NOT_VALIDATED_UNLOCK -> {
                WebViewActivity.start(
                    context,
                    url,
                    title,
                    false,
                    isOrionApp = true
                )
            }
            else -> Unit
        }
    }

    /**
     * The bundle, possibly null, is passed to the dialog's factory unchanged. The dialog is added
     * under a fixed tag. Without a fragment manager nothing is shown.
     */
    private fun showPayOnlineDialog(supportFragmentManager: androidx.fragment.app.FragmentManager?, bundle: Bundle?) {
        supportFragmentManager?.let {
            val dialog = FasterPaymentContinueDialog.newInstance(bundle)
            dialog.show(it, "PayOnlineWithPayITDialogFragment")
        }
    }

    /**
     * Sets RESULT_CANCELED before finish() so a caller waiting for a result receives a cancel
     * rather than no result.
     */
    private fun Activity.finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * open, so subclasses can add or override destinations. An unmatched destination produces a
     * null intent, which is logged as an error instead of throwing.
     */
    open fun navigateToActivity(
        context: Context,
        destination: AppNavigator.Destination,
        bundle: Bundle? = null,
        flags: List<Int>? = null
    ) {
        var intent: Intent? = when (destination) {
            AppNavigator.Destination.SPLASH_ACTIVITY -> Intent(context, SplashActivity::class.java)
            // The onboarding intent comes from the acquisition provider, not from a fixed class
            // here.
            AppNavigator.Destination.ONBOARDING_ACTIVITY -> acquisitionActivityProvider.createIntent(context)
            AppNavigator.Destination.TOMBSTONE_ACTIVITY -> Intent(context, TombstoneActivity::class.java)
            // Chosen per call: partner brand opens OrionServicingActivity, otherwise
            // MainTabsActivity.
            AppNavigator.Destination.HOME_ACTIVITY -> {
                if (appState.isPartnerBrand()) {
                    Intent(context, OrionServicingActivity::class.java)
                } else {
                    Intent(context, MainTabsActivity::class.java)
                }
            }
            AppNavigator.Destination.PDF_ACTIVITY -> Intent(context, PdfActivity::class.java)
            // The event log screen also holds the feature toggles and the environment switch.
            AppNavigator.Destination.EVENT_LOG_ACTIVITY,
            AppNavigator.Destination.FEATURE_TOGGLES -> Intent(context, EventLogActivity::class.java)
            // The faster-payments flag is read from appState at launch time. A bundle entry with
            // the same key, merged later, replaces it.
            AppNavigator.Destination.PAYMENTS_ACTIVITY -> Intent(
                context,
                PaymentsActivity::class.java
            ).putExtra("faster_payments_available", appState.isFasterPaymentsEnabled())
            // NO_ANIMATION is set here. Caller flags are ORed in afterwards, so callers can add
            // flags but cannot clear this one.
            AppNavigator.Destination.FASTER_PAYMENT -> Intent(
                context,
                FasterPaymentActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            AppNavigator.Destination.PERSONAL_LOAN_ACTIVITY -> Intent(
                context,
                PersonalLoanActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            AppNavigator.Destination.INTEREST_RELIEF_ACTIVITY -> Intent(
                context,
                InterestReliefActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            // Opens the same activity as the non-partner HOME_ACTIVITY branch, but without
            // checking the brand.
            AppNavigator.Destination.MAIN_TAB_LAUNCH_FROM_LOGIN_ACTIVITY -> Intent(
                context,
                MainTabsActivity::class.java
            )
            AppNavigator.Destination.CLOSURE_ACTIVITY -> Intent(context, ClosureActivity::class.java)
            AppNavigator.Destination.MORE_ACTIVITY -> Intent(
                context,
                MoreActivity::class.java
            )
            AppNavigator.Destination.MIGRATION_TO_PULSE_ACTIVITY -> Intent(
                context,
                PulseMigrationActivity::class.java
            )
            // Partner brand wins, then bound auth, and the standard PasscodeActivity is the
            // default.
            AppNavigator.Destination.PASSCODE_ACTIVITY -> {
               if (appState.isPartnerBrand()) {
                   Intent(context, PasscodeActivityOrion::class.java)
               } else if (userPermissions.isBoundAuthEnabled()) {
                   Intent(context, BoundAuthenticationActivity::class.java)
               } else {
                   Intent(context, PasscodeActivity::class.java)
               }
            }
            // Unlike the passcode branch, this checks only the unbound-auth permission and never
            // the brand.
            AppNavigator.Destination.LOGIN_PSD2_ACTIVITY -> {
                if (userPermissions.isUnboundAuthEnabled()) {
                    Intent(context, UnboundAuthenticationActivity::class.java)
                } else {
                    Intent(context, LoginPSD2Activity::class.java)
                }
            }
            AppNavigator.Destination.LOGIN_ACTIVITY -> Intent(context, LoginActivity::class.java)
            AppNavigator.Destination.MAINTENANCE_ACTIVITY -> Intent(
                context,
                MaintenanceActivity::class.java
            )
            AppNavigator.Destination.INBOX_ACTIVITY -> Intent(
                context,
                InboxActivity::class.java
            )
            AppNavigator.Destination.CARBON_CALCULATOR_ACTIVITY -> Intent(
                context,
                CarbonCalculatorActivity::class.java
            )
            AppNavigator.Destination.CARD_ACTIVATION_ACTIVITY -> Intent(
                context,
                CardActivationActivity::class.java
            )
            AppNavigator.Destination.REWARDS_SUMMARY_ACTIVITY -> Intent(
                context,
                RewardsActivity::class.java
            )
            AppNavigator.Destination.CREDIT_COACH_INTERSTITIAL_ACTIVITY -> {
                // Example: a bundle with CREDIT_COACH_LOG_IN = true gives FIRST. A false value, a
                // missing key or a null bundle all give SECOND.
                val logic = bundle?.getBoolean("CREDIT_COACH_LOG_IN") ?: false
                val type: AlveRioScreenState.InterstitialType = when {
                    logic -> AlveRioScreenState.InterstitialType.FIRST
                    else -> AlveRioScreenState.InterstitialType.SECOND
                }

                // The type travels as its enum name string, so the receiving screen has to convert
                // the name back to the enum. A bundle key named INTERSTITIAL_TYPE would overwrite
                // this extra during the merge below.
                Intent(
                    context,
                    AlveRioInterstitialActivity::class.java
                ).putExtra("INTERSTITIAL_TYPE", type.name)
            }
            AppNavigator.Destination.CREDIT_COACH_DEEPLINK -> {
                Intent(
                    context,
                    AlveRioEligibilityActivity::class.java
                )
            }
            AppNavigator.Destination.CREDIT_COACH_DASHBOARD -> {
                Intent(
                    context,
                    AlveRioEntryActivity::class.java
                )
            }
            AppNavigator.Destination.SPEND_AUTH_ACTIVITY -> {
                Intent(
                    context,
                    SpendAuthActivity::class.java
                )
            }
            AppNavigator.Destination.LOGOUT_ACTIVITY -> Intent(
                context,
                LogoutActivity::class.java
            )
            AppNavigator.Destination.WELCOME_PORTAL_ACTIVITY -> Intent(context, WelcomePortalActivity::class.java)
            AppNavigator.Destination.CARD_NAME_OPTIONS_ACTIVITY -> Intent(context, CardNameOptionsActivity::class.java)
            AppNavigator.Destination.INSTALMENT_PLAN_ACTIVITY -> Intent(context, ObsaVexActivity::class.java)
            else -> null
        }

        // Bundle extras are merged after any branch-specific extras, so on a key clash the
        // caller's value wins.
        if (bundle != null && intent != null) {
            intent.putExtras(bundle)
        }
        // Caller flags are added on top of any flags the branch already set. With a null intent
        // this loop does nothing.
        flags?.forEach {
            intent?.addFlags(it)
        }
        // Started from the given context. On Android, a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK, which must come through flags. A null intent is logged as an
        // error with the destination name, and no exception is thrown.
        intent?.let { context.startActivity(it) }
            ?: analytics.log(
                AnalyticConstants.LogType.ERROR,
                "No Intent defined for $destination. Did you forget to add it in navigateToActivity method?"
            )
    }
}
