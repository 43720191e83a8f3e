/*
 * Drives the app's start-up from the launcher through AppHost, then checks the routing rules
 * underneath it with mocks. The end-to-end tests edit AppHost.state, a JSON object that later
 * steps also read back, then launch, sign in or open a screen and check which activity the app
 * starts next and what it shows. AppHost.start runs once per class and resetCustomer runs before
 * every test, so each test's state edits must come after that reset and before the launch that
 * should see them. The last two tests build NextScreenFromSplashUseCase and PostLoginManager
 * directly from answering mocks and read the destination that each combination picks.
 */
package uk.co.alviro.creditcard.startup

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.binding.MenuItemsBinding
import app.binding.PanelBinding
import app.binding.PaymentFormBinding
import app.binding.ScreenToolbarBinding
import app.brand.BrandParcel
import app.bus.EventBus
import app.model.FeatureConfiguration
import app.model.InterstitialNotification
import app.model.PendingAuthorisationTransaction
import app.navigation2.NavigationEvent
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.resources2.ResourceIds
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import appstate.AppStateContract
import com.google.firebase.messaging.RemoteMessage
import interstitials.GetInterstitialNotificationUseCase
import kotlinx.coroutines.runBlocking
import navigation.NavigationEvents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.mockito.Mockito.mock
import org.mockito.stubbing.Answer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startupresources.StartupStrings
import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.app.navigation.NewdayAppNavigator
import uk.co.alviro.creditcard.core.BrandClosedError
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.NotificationRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.deeplink.NewDayDeepLinkActivity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureActivity
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceActivity
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneActivity
import uk.co.alviro.creditcard.feature_start_up.usecase.NextScreenFromSplashUseCase
import uk.co.alviro.creditcard.feature_start_up.usecase.NextScreenInput
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.WelcomeEligibilityUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.AppNavigator.AuthState
import uk.co.alviro.creditcard.notifications.service.NewDayMessagingService
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.testing.AppHost.app
import uk.co.alviro.creditcard.ui.event_logs.EventLogActivity
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.GoingPaperlessInterstitialActivity
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialActivity
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.pulse_migration.PulseMigrationActivity
import uk.co.alviro.creditcard.ui.splash.SplashActivity
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager
import wallet.sync.WalletRefresher

/**
 * Start-up jobs from the launcher against the stand-in, then the routing rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {

    /**
     * Creates no activity of its own: the screens come from Robolectric or AppHost, and this rule
     * only finds and drives their Compose nodes.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /**
     * Runs ahead of every edit a test makes to AppHost.state, so those edits land on what it sets
     * up and nothing carries over from the previous test.
     */
    @Before
    fun resetCustomer() = AppHost.reset()

    @Test
    fun maintenanceToggleRoutesToTheMaintenanceScreen() {
        // Set before launching, because the splash reads maintenance while it picks its first
        // route.
        AppHost.feature("prod_maintenance", true)
        AppHost.launch()
        // Maintenance wins over every other route; splashRoutesByMaintenanceThenLinkThenAuthState
        // checks the same order at the use-case level.
        assertTrue(AppHost.next() is MaintenanceActivity)
        compose.onNodeWithText(app.getString(R.string.maintenance_title)).assertExists()
    }

    @Test
    fun newDeviceRoutesToSignIn() {
        // No sign-in has been done since the reset, so the splash should route to the sign-in
        // screen.
        AppHost.launch()
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
    }

    @Test
    fun signedInRoutesHome() {
        // Signing in first leaves a session for the later launch to find, so the splash goes to
        // home instead of sign-in.
        AppHost.signIn(compose)
        AppHost.launch()
        assertTrue(AppHost.next() is MainTabsActivity)
    }

    @Test
    fun closedBrandShowsTheReplacementAppInTheStore() {
        // Set before launching, so the first route already sees the closed service.
        AppHost.state.addProperty("service", "closed")
        AppHost.launch()
        assertTrue(AppHost.next() is ClosureActivity)
        // ignoreCase lets the label match even if the button renders the string resource in
        // another case; performScrollTo brings it on screen before the click.
        compose.onNodeWithText(app.getString(R.string.startup_cta_close), ignoreCase = true).performScrollTo().performClick()
        // Only the start of the data string is checked: the click must open a store page, whatever
        // package that page names.
        assertTrue(AppHost.started()!!.dataString!!.startsWith("market://details"))
    }

    @Test
    fun retiredAppShowsTheTombstone() {
        AppHost.state.addProperty("service", "retired")
        AppHost.launch()
        // The first started intent is kept because draining nextStartedActivity below would
        // otherwise skip it.
        val first = AppHost.started()
        AppHost.settle()
        // Drains every intent started after settling; generateSequence stops at the first null,
        // and single fails unless exactly one of them is TombstoneActivity. The safe calls allow
        // first to be null.
        val tombstone = (listOf(first) + generateSequence { shadowOf(app).nextStartedActivity })
            .single { it?.component?.className == TombstoneActivity::class.java.name }!!
        // Opens the found intent as an activity so its Compose title can be checked.
        AppHost.open(tombstone)
        compose.onNodeWithText(app.getString(StartupStrings.tombstoneTitle)).assertExists()
    }

    @Test
    fun appLinkOpensItsTab() {
        // The link travels as the splash intent's data, as an app link would.
        AppHost.launch(Intent(app, SplashActivity::class.java).setData(Uri.parse("https://example.com/my-card/card-activation")))
        assertTrue(AppHost.next() is NewDayDeepLinkActivity)
        // The card-activation path should choose the card tab, passed as the selected_tab extra of
        // the intent that the deep-link screen started.
        assertEquals(MainTab.KEY_TAB_CARD, AppHost.started()!!.getSerializableExtra("selected_tab"))
    }

    @Test
    fun afterSignInTheInterstitialComesBeforeHomeAndItsButtonOpensItsLink() {
        // An empty pending-authorisations list and a hidden welcome screen remove the two screens
        // that postLoginPicksTheFirstScreenInItsOrder shows come before an interstitial.
        AppHost.state.add("pendingAuthorisations", com.google.gson.JsonArray())
        AppHost.state.getAsJsonObject("welcomePortal").addProperty("showWelcomeScreen", false)
        // signIn returns the post-login intent; opening it should give the account interstitial.
        val interstitial = AppHost.open(AppHost.signIn(compose))
        assertTrue(interstitial is AccountInterstitialActivity)
        compose.onNodeWithText("Find out more").performClick()
        // The interstitial's button should start an intent whose data is the interstitial's link.
        assertEquals("app://instalments", AppHost.started()!!.dataString)
    }

    /** After sign-in, going paperless: its dismiss link leaves for home and dismisses it for good, though Android destroys the closed screen at once. */
    @Test
    fun goingPaperlessDismissLinkDismissesItForGood() {
        AppHost.state.add("pendingAuthorisations", com.google.gson.JsonArray())
        AppHost.state.getAsJsonObject("welcomePortal").addProperty("showWelcomeScreen", false)
        // Gives the first interstitial the EStatementPopUp id, which post-login maps to the
        // going-paperless screen, and keeps the object so its dismissed flag can be read at the
        // end.
        val page = AppHost.state.getAsJsonArray("interstitials")[0].asJsonObject.apply { addProperty("interstitialId", "EStatementPopUp") }
        val intent = AppHost.signIn(compose)
        assertEquals(GoingPaperlessInterstitialActivity::class.java.name, intent.component?.className)
        // Built through Robolectric instead of AppHost so the controller can destroy the screen
        // after the click.
        val screen = Robolectric.buildActivity(GoingPaperlessInterstitialActivity::class.java, intent).setup()
        compose.onNodeWithText(app.getString(ResourceIds.dismissLinkLabel)).performClick()
        // Finishing is checked first, then the screen is destroyed and work settled, so the
        // dismissal has to outlast the screen being torn down.
        assertTrue(screen.get().isFinishing)
        screen.destroy()
        AppHost.settle()
        assertTrue(page["dismissed"].asBoolean)
    }

    /** A signed-in customer's notification reaches the sign-in screen: its link opens, not the home screen. */
    @Test
    fun notificationLinkOpensForASignedInCustomer() {
        AppHost.signIn(compose)
        // A page on the test server, so the check below matches one exact address.
        val url = AppHost.server.webUrl() + "offers"
        // The notification type and URL extras are what the sign-in screen reads to decide where
        // the link should go.
        AppHost.open(Intent(app, LoginPSD2Activity::class.java).putExtra("notificationType", "OPEN_DIRECT").putExtra("notificationUrl", url))
        // The link opens (as a deep link or in the browser): some screen is asked to show it.
        assertTrue(generateSequence { AppHost.started() }.any { it.dataString == url })
    }

    @Test
    fun pushIsShownAndTappingItStartsTheApp() {
        // Built through Robolectric so the service has a context to post notifications from.
        val service = Robolectric.buildService(NewDayMessagingService::class.java).create().get()
        // A data-only message: the title key is what the assertion below expects to become the
        // notification's title.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.example").addData("title", "Payment due").addData("message", "Pay by Friday").build())
        // single fails unless exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Payment due", shown.extras.getString(Notification.EXTRA_TITLE))
        // Replays the notification's content intent as a launch; it must start the splash, which
        // then routes to sign-in because nobody is signed in.
        assertTrue(AppHost.launch(shadowOf(shown.contentIntent).savedIntent) is SplashActivity)
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
    }

    @Test
    fun consentSheetIsAskedOnceBeforeTheFirstRoute() {
        // The developer toggle makes the splash ask for consent before it routes anywhere.
        AppHost.devToggle("dev_KeyIcoCookies", true)
        val splash = AppHost.launch() as FragmentActivity
        // Looked up by fragment tag; the cast fails if no fragment has that tag.
        val sheet = splash.supportFragmentManager.findFragmentByTag("IcoConsentBottomSheetFragment") as DialogFragment
        // No activity has started yet: routing waits until the sheet is answered.
        assertNull(shadowOf(app).peekNextStartedActivity())
        // The click on the sheet's title view is what lets routing go on to sign-in.
        sheet.requireView().findViewById<View>(R.id.consent_title_text)!!.performClick()
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
        val again = AppHost.launch() as FragmentActivity
        // A second launch shows no sheet, so the answer was kept from the first launch.
        assertNull(again.supportFragmentManager.findFragmentByTag("IcoConsentBottomSheetFragment"))
        assertTrue(AppHost.next() is UnboundAuthenticationActivity)
    }

    @Test
    fun brandMigrationNoticeContinuesHomeThenToTheSite() {
        val home = signedInHome()
        // Goes straight to the migration destination through the home screen's navigator.
        home.navigator.navigateTo(home, AppNavigator.Destination.MIGRATION_TO_PULSE_ACTIVITY)
        val notice = AppHost.next()
        assertTrue(notice is PulseMigrationActivity)
        // The notice's first content view is bound with ScreenToolbarBinding to reach its title
        // and action button.
        val screen = ScreenToolbarBinding.bind(notice.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals(app.getString(R.string.notice_migration_title), screen.titleText.text.toString())
        // The click goes to R.id.button_bg inside the action button, as the other button clicks in
        // this file do.
        screen.actionButton.findViewById<View>(R.id.button_bg)!!.performClick()
        assertEquals(MainTabsActivity::class.java.name, AppHost.started()!!.component!!.className)
        // Continuing should start the home tabs with ACTION_VIEW, the intent that carries on to
        // the site.
        assertEquals(Intent.ACTION_VIEW, AppHost.started()!!.action)
    }

    @Test
    fun developerEventLogHoldsTheTogglesAndTheEnvironmentSwitch() {
        // Set before signing in, so home starts with optional logging already on.
        AppHost.devToggle("dev_KeyOptionalLogging", true)
        val home = signedInHome()
        home.navigator.navigateTo(home, AppNavigator.Destination.FEATURE_TOGGLES)
        // FEATURE_TOGGLES opens EventLogActivity, so only the started class is checked here; the
        // log itself is opened next.
        assertEquals(EventLogActivity::class.java.name, AppHost.started()!!.component!!.className)
        home.navigator.navigateTo(home, AppNavigator.Destination.EVENT_LOG_ACTIVITY)
        val log = AppHost.next()
        assertTrue(log is EventLogActivity)
        // PanelBinding reaches the header and panel sections through the fields generated for
        // their ids.
        val panels = PanelBinding.bind(log.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        panels.panelSection.firstButton.performClick()
        // The first panel button should reveal the header section's content.
        assertEquals(View.VISIBLE, panels.headerSection.content.visibility)

        // The compose sign-in switch writes the developer toggle that the sign-in route reads.
        assertTrue(panels.headerSection.toggleSwitch3.isChecked)
        // Starts checked, so this click turns the sign-in switch off.
        panels.headerSection.toggleSwitch3.performClick()
        AppHost.settle()
        // The default of true means that a missing key fails the check just as a stored true
        // would.
        assertEquals(false, toggles().getBoolean("prod_unbound_login_in_compose", true))

        // The environment switch: production, applied.
        MenuItemsBinding.bind(panels.headerSection.container.getChildAt(0)).fourthMenuItem.performClick()
        AppHost.settle()
        // After the menu item is clicked, the header container's first child holds the environment
        // settings, bound here as PaymentFormBinding.
        val settings = PaymentFormBinding.bind(panels.headerSection.container.getChildAt(0))
        // Before applying, the chosen environment reads PROD.
        assertEquals("PROD", settings.label6.text.toString())
        settings.primaryButton2.findViewById<View>(R.id.button_bg)!!.performClick()
        AppHost.settle()
        // After applying, the menu item's lower label also reads PROD.
        assertEquals("PROD", MenuItemsBinding.bind(panels.headerSection.container.getChildAt(0)).labelBottom.text.toString())
    }

    @Test
    fun signInBindsTheDeviceAndTheServerChecksItsIntegrityToken() {
        // Integrity checking must be on before signing in for a token to be sent with it.
        AppHost.feature("prod_play_integrity", true)
        AppHost.signIn(compose)
        // The device bound during sign-in is described by the platform's model string.
        assertEquals(Build.MODEL, AppHost.state.getAsJsonObject("boundDevice")["description"].asString)
        val integrity = AppHost.state.getAsJsonObject("integrity")
        // The verdict and package name are the ones recorded for the token that was checked.
        assertEquals("MEETS_DEVICE_INTEGRITY", integrity["verdict"].asString)
        assertEquals(app.packageName, integrity["packageName"].asString)
    }

    @Test
    fun onboardingOpensTheSignInWhereANewCustomerBindsThisDevice() {
        AppHost.launch()
        val signIn = AppHost.next() as BaseHiltActivity
        // Asks the sign-in activity's navigator for ONBOARDING directly; the sign-in screen should
        // finish as the new one starts.
        signIn.navigator.navigateForAuthentication(signIn, AuthState.ONBOARDING, null)
        assertTrue(AppHost.next() is LoginPSD2Activity)
        assertTrue(signIn.isFinishing)
    }

    // ---------------------------------------------------------------- rules

    @Test
    fun splashRoutesByMaintenanceThenLinkThenAuthState() = runBlocking {
        // Builds the splash use case from mocks for one combination and returns the event it
        // picks. The defaults describe a signed-in, recently active task root with no link, chat
        // notifications off and an empty feature list.
        suspend fun route(
            maintenance: Boolean = false,
            link: String? = null,
            state: AuthState = AuthState.AUTHENTICATED,
            taskRoot: Boolean = true,
            chatPush: Boolean = false,
            features: () -> Any = { FeatureConfiguration(MobileFeatureConfiguration(emptyList())) },
        ) = NextScreenFromSplashUseCase(
            answering<AppStateContract>("currentAuthState" to state, "isActivityRecent" to true),
            answering<RemoteConfig>(),
            answering<PermissionsProvider>("isMaintenanceEnabled" to maintenance),
            answering<NotificationManagerProvider>(
                "areNotificationsEnabled" to chatPush,
                "getNotificationChannelId" to NotificationManagerProvider.NotificationType.Chat.type,
            ),
            answering<OtpRepository>(),
            answering<NotificationRepository>("fetchNotifications" to features),
        ).execute(NextScreenInput(link, taskRoot))

        // Maintenance outranks a link.
        assertEquals(NavigationEvents.MAIN_MAINTENANCE, route(maintenance = true, link = "app://offers"))
        // A link outranks a passcode requirement and is returned as a DeepLink event.
        assertEquals(NavigationEvent.DeepLink("app://offers"), route(link = "app://offers", state = AuthState.PASSCODE_REQUIRED))
        // Without a link, each auth state maps to its own start event, as the next lines show.
        assertEquals(NavigationEvents.MAIN_START_PASSCODE, route(state = AuthState.PASSCODE_REQUIRED))
        assertEquals(NavigationEvents.MAIN_START_LOGIN, route(state = AuthState.UNLOCK_ACCOUNT_REQUIRED))
        assertEquals(NavigationEvents.MAIN_START_SIGN_IN_CODE, route(state = AuthState.AUTHENTICATION_REQUIRED))
        assertEquals(NavigationEvents.MAIN_START_ONBOARDING, route(state = AuthState.ONBOARDING_RESET))
        // SCA_REQUIRED goes back instead of starting a screen.
        assertEquals(NavigationEvent.Back, route(state = AuthState.SCA_REQUIRED))
        // Chat notifications on in a task that is not the root: the splash only finishes.
        assertEquals(NavigationEvents.FINISH, route(taskRoot = false, chatPush = true))
        // The same case as the task root goes to the More tab.
        assertEquals(NavigationEvents.MAIN_MORE, route(chatPush = true))
        // All defaults: home.
        assertEquals(NavigationEvents.MAIN_HOME, route())
        // A BrandClosedError while fetching features becomes the closure route.
        assertEquals(NavigationEvents.MAIN_CLOSURE, route(features = { throw BrandClosedError() }))
        // Any other failure is not caught: it reaches the caller with its message intact.
        val failure = runCatching { route(features = { throw IllegalStateException("features") }) }.exceptionOrNull()
        assertEquals("features", failure?.message)
    }

    @Test
    fun postLoginPicksTheFirstScreenInItsOrder() = runBlocking {
        // A bare ComponentActivity hosts the calls, so started activities can be read from the
        // application's shadow.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val opened = mutableListOf<Any?>()
        // navigateTo records its second argument, the destination, and opens nothing.
        val navigator = answering<NewdayAppNavigator>("navigateTo" to { args: Array<out Any?> -> opened += args[1]; null })

        suspend fun first(
            pending: Boolean = false,
            welcome: Boolean = false,
            interstitial: String? = null,
            interstitialFails: Boolean = false,
            wallet: Boolean = false,
            coach: Boolean = false,
            promo: Boolean = false,
            syncing: Boolean = false,
        ): Any? {
            // Each flag turns on one reason for a screen; interstitialFails makes the interstitial
            // lookup throw.
            PostLoginManager(
                answering<WelcomeEligibilityUseCase>("shouldShowWelcome" to welcome),
                answering<CanShowGoogleWalletPromptUseCase>("execute" to wallet),
                answering<CanShowAlveRioInterstitialUseCase>("execute" to coach),
                answering<GetInterstitialNotificationUseCase>("execute" to {
                    if (interstitialFails) throw IllegalStateException("interstitial")
                    // int-1 stands for an ordinary interstitial and EStatementPopUp for the
                    // going-paperless one.
                    interstitial?.let { InterstitialNotification(it, "New in the app", "", "", emptyList<Any>(), true) }
                }),
                answering<FetchCardUseCase>("execute" to if (pending) {
                    // A pending authorisation that the card fetch returns.
                    PendingAuthorisationTransaction("P1", "1234", "Coffee Shop", 2.5, 250, "GBP", "2026-12-14")
                } else null),
                answering<AccountLookupUseCase>(),
                answering<PermissionsProvider>("isTransactionAuthorisationEnabled" to true, "isCardDetailsPromoEnabled" to promo),
                answering<WalletRefresher>(),
                answering<BrandParcel>("getLogoIndices" to (null to null)),
                answering<WebViewEventListener>(),
                answering<LocalCardDataStore>("isSyncPending" to syncing),
            ).startNextScreenAfterPasscode(host, navigator)
            // A started activity's short class name wins, and otherwise the last navigator
            // destination or null. nextStartedActivity and removeLastOrNull both consume what they
            // return, so nothing carries over between calls.
            return shadowOf(app).nextStartedActivity?.component?.shortClassName?.substringAfterLast('.') ?: opened.removeLastOrNull()
        }

        // Traced order: pending authorisation, welcome portal, interstitial (going-paperless or
        // account), wallet, coach, card-details promo; a pending card sync sends the promo case
        // home instead.
        assertEquals("SpendAuthActivity", first(pending = true, welcome = true, interstitial = "int-1"))
        assertEquals(AppNavigator.Destination.WELCOME_PORTAL_ACTIVITY, first(welcome = true, interstitial = "int-1"))
        assertEquals("GoingPaperlessInterstitialActivity", first(interstitial = "EStatementPopUp", wallet = true))
        assertEquals("AccountInterstitialActivity", first(interstitial = "int-1", wallet = true))
        // A failing interstitial lookup does not stop the chain: the wallet screen still comes,
        // ahead of the coach.
        assertEquals("WalletLoadInterstitialActivity", first(interstitialFails = true, wallet = true, coach = true))
        assertEquals("AlveRioInterstitialActivity", first(coach = true, promo = true))
        assertEquals("CardDetailsPromoInterstitialActivity", first(promo = true))
        assertEquals("MainTabsActivity", first(promo = true, syncing = true))
    }

    /** Signed in from the launcher, then started again: the home tabs. */
    private fun signedInHome(): BaseHiltActivity {
        // A device that already lets the app post notifications: home asks otherwise.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Signs in, launches again, and returns the screen the second launch opens, expected to be
        // home.
        AppHost.signIn(compose)
        AppHost.launch()
        return AppHost.next() as BaseHiltActivity
    }

    /** The developer toggles as the app's feature-toggle store keeps them. */
    private fun toggles() = app.getSharedPreferences("${app.packageName}.featureToggles", Context.MODE_PRIVATE)

    companion object {
        // JUnit needs BeforeClass methods to be static; the server starts once for the whole
        // class.
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()

        /**
         * A mock answering each named method with the value given (a function is called with the arguments, or
         * without; a thrown exception reaches the caller) and everything else with null, false or 0.
         */
        private inline fun <reified T> answering(vararg answers: Pair<String, Any?>): T =
            mock(T::class.java, Answer<Any?> { call ->
                val answer = answers.toMap()[call.method.name]
                // The answers map is rebuilt on each call, so a name given twice takes its last
                // value. Functions run on every call, so a throwing lambda's exception reaches the
                // caller, which the features and interstitial cases rely on. A one-argument lambda
                // gets the raw arguments array, and any other value, a Pair included, is returned
                // as it is.
                @Suppress("UNCHECKED_CAST")
                when (answer) {
                    is Function1<*, *> -> (answer as (Array<out Any?>) -> Any?)(call.arguments)
                    is Function0<*> -> answer()
                    // With no answer, primitive return types get a zero value, because returning
                    // null for them would fail on unboxing; every other type gets null.
                    null -> when (call.method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        java.lang.Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        java.lang.Double.TYPE -> 0.0
                        else -> null
                    }
                    else -> answer
                }
            })
    }
}
