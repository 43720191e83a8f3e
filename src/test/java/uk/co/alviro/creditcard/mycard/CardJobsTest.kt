/*
 * Runs card jobs through the whole app under Robolectric. AppHost signs in, opens the card tab and
 * hands back each screen the app asks to start, and the tests tap Compose nodes and views as a
 * customer would. Results are checked in AppHost.state, the server's JSON copy of the customer,
 * and in StandInWallet's recorded requests. Screens do not open by themselves: startedScreen and
 * passcodeStepUp pull the intents the app started, AppHost.open brings them up, and results are
 * handed back with receiveResult. Two tests instead build MyCardViewModel and the wallet prompt
 * use case directly with mocks.
 */
package uk.co.alviro.creditcard.mycard

import analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.brand.BrandParcel
import app.model.GooglePayEligibilityInput
import app.passcode3.BrandCardArtDetails
import app.passcode3.InterestSource
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.ui.views.BuildConfigInfoProvider
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import com.google.gson.JsonObject
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payclient.StandInWallet
import resources.StringResources
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.ui.webview.WebJobsTest
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsActivity
import uk.co.alviro.creditcard.gpay.ui.GpayButtonView
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section
import uk.co.alviro.creditcard.model.data.findSection
import uk.co.alviro.creditcard.mycard.repository.CardRepository
import uk.co.alviro.creditcard.mycard.ui.CardActivationActivity
import uk.co.alviro.creditcard.mycard.ui.MyCardViewModel
import uk.co.alviro.creditcard.mycard.usecases.RefreshCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.SetCardsBlockedUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.psd2_spend_auth.fragments.PSD2TransactionOutcomeFragment
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.testing.AppHost.app
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

/**
 * Card jobs from the launcher: sign in against the stand-in, open the card tab and tap what a customer taps.
 * The stand-in keeps what the app changed (frozen status, activated cards, name on the card, authorisation decisions);
 * the wallet stand-in records the provisioning.
 */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest {

    /**
     * This rule launches no activity; the tests start screens through AppHost. It is applied only
     * through the chain below, not as a rule of its own.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    @Before
    fun resetCustomer() {
        // AppHost.reset and clearing the wallet make each test start from the same state, so
        // changes from one test do not carry into the next.
        AppHost.reset()
        StandInWallet.clear()
        // From here on, Robolectric's shadow application reports the notification permission as
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Android always has a device id (web pages are opened with it); Robolectric's is unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /** The wallet stand-in lives as long as the process: later classes start with an empty wallet. */
    @After
    fun emptyTheWallet() = StandInWallet.clear()

    @Test
    fun fromTheStartTheCardTabShowsTheCards() {
        cardTab()
        compose.onNodeWithText("Card ending 1234").assertExists()
        // The switch starts off, so the first card is not frozen.
        compose.onNodeWithTag("Freeze_Card_Switch").assertIsOff()
    }

    @Test
    fun fromTheStartACardIsFrozenAndUnfrozenOnTheServer() {
        cardTab()
        compose.onNodeWithTag("Freeze_Card_Switch").performClick()
        AppHost.settle()
        // Read from the server's state, which shows the tap reached the server and not just the
        // switch.
        assertTrue(card(0).get("isFrozen").asBoolean)
        compose.onNodeWithText(app.getString(StringResources.frozenCardLabel)).assertExists()

        compose.onNodeWithTag("Freeze_Card_Switch").performClick()
        AppHost.settle()
        assertFalse(card(0).get("isFrozen").asBoolean)
        compose.onNodeWithTag("Freeze_Card_Switch").assertIsOff()
    }

    @Test
    fun fromTheStartTheCardDetailsShowAfterThePasscodeWithTheCvvForFiveSeconds() {
        val tabs = cardTab()
        tap(app.getString(R.string.view_card_details))
        passcodeStepUp(tabs)
        // The full number and expiry show only after the step-up has been answered.
        compose.onNodeWithText("5412 7512 3456 1234").assertExists()
        compose.onNodeWithText("09/28").assertExists()

        compose.onNodeWithContentDescription(app.getString(StringResources.cvvRevealDescription)).press()
        compose.onNodeWithText("123").assertExists()
        // Moves the main looper's clock five seconds on, which runs the delayed hide without real
        // waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        compose.onNodeWithText("123").assertDoesNotExist()

        compose.onNodeWithContentDescription(app.getString(R.string.card_details_copy_description)).press()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied number is the shown one without spaces, and the clip is flagged sensitive
        // through ClipDescription's extras.
        assertEquals("5412751234561234", clip.getItemAt(0).text.toString())
        assertTrue(clip.description.extras!!.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
    }

    @Test
    fun fromTheStartACardSectionOpensItsPage() {
        val tabs = cardTab()
        tap(app.getString(StringResources.lostOrStolen))
        val page = WebJobsTest.served(WebJobsTest.shownWebView(tabs.window.decorView))
        // The page text is the failure message; the trailing ? requires query parameters after the
        // path.
        assertTrue(page, page.contains("Page: /my-card/lost-and-stolen?"))
    }

    @Test
    fun fromTheStartANewCardIsActivatedWithItsNumberAfterThePasscode() {
        val tabs = cardTab()
        val (request, activation) = secondCardActivation()
        val field = compose.onNodeWithText(app.getString(R.string.card_activation_card_number_input_hint))
        // A four-digit number must bring up the error before the full number is tried.
        field.performTextReplacement("4111")
        AppHost.settle()
        compose.onNodeWithText(app.getString(R.string.card_activation_card_number_input_error_message)).assertExists()
        field.performTextReplacement("5412751234565678")
        AppHost.settle()
        // Buttons show their labels in capitals.
        tap(app.getString(R.string.card_activation_button_title).uppercase(Locale.ENGLISH))
        passcodeStepUp(activation)
        // Once the passcode is accepted, the second card is no longer pending on the server.
        assertFalse(card(1).get("isPendingActivation").asBoolean)

        tap(app.getString(R.string.onboarding_go_to_cards_url_button).uppercase(Locale.ENGLISH))
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        // request is the intent that started the activation, so the result reaches the card tab as
        // the answer to that request.
        shadowOf(tabs).receiveResult(request, Activity.RESULT_OK, null)
        AppHost.settle()
        // The second pager dot shows the newly activated card.
        compose.onNodeWithTag("CreditCard_Pager_Dot_1").performClick()
        AppHost.settle()
        compose.onNodeWithText("Card ending 5678").assertExists()
    }

    /** Back on the card tab after a card is activated, the card shown offers its details again. */
    @Test
    fun fromTheStartAfterACardIsActivatedTheCardTabStillOffersTheCardDetails() {
        val tabs = cardTab()
        val (request, activation) = secondCardActivation()
        compose.onNodeWithText(app.getString(R.string.card_activation_card_number_input_hint)).performTextReplacement("5412751234565678")
        AppHost.settle()
        tap(app.getString(R.string.card_activation_button_title).uppercase(Locale.ENGLISH))
        passcodeStepUp(activation)
        tap(app.getString(R.string.onboarding_go_to_cards_url_button).uppercase(Locale.ENGLISH))
        shadowOf(tabs).receiveResult(request, Activity.RESULT_OK, null)
        AppHost.settle()
        compose.onNodeWithText(app.getString(R.string.view_card_details)).assertExists()
    }

    @Test
    fun fromTheStartTheNameOnTheCardIsChosenAndKeptByTheServer() {
        cardTab()
        tap(app.getString(StringResources.cardNameOptions))
        // Tapping only records the start request; the name options screen opens when AppHost.open
        // is given that intent.
        AppHost.open(startedScreen(CardNameOptionsActivity::class.java.name))
        compose.onNodeWithText("Choose the name for your card").assertExists()
        compose.onNodeWithTag("radio button with LONG_LONG").press()
        compose.onNodeWithTag("continueNameButton").press()
        compose.onNodeWithTag("confirmNameButton").press()
        // substring = true lets the title match as part of a longer text node.
        compose.onNodeWithText(app.getString(R.string.status_success_title), substring = true).assertExists()
        // The chosen option is stored on the server's first card under nameOption.
        assertEquals("LONG_LONG", card(0).get("nameOption").asString)
    }

    @Test
    fun fromTheStartTheCardTabOpensThePendingPaymentWhichIsApproved() {
        cardTab()
        // Opening the card tab alone makes the app ask for the payment authorisation screen, which
        // is opened here.
        val spendAuth = AppHost.open(startedScreen(SpendAuthActivity::class.java.name))
        spendAuth.findViewById<View>(R.id.psd2_approve_button)!!.performClick()
        AppHost.settle()
        // The outcome fragment is the last one added once the approval is answered.
        assertTrue((spendAuth as FragmentActivity).supportFragmentManager.fragments.last() is PSD2TransactionOutcomeFragment)
        assertTrue(AppHost.state.getAsJsonArray("pendingAuthorisations").isEmpty)
        // Approval moves the payment from the pending list into the transactions, under the same
        // id.
        assertTrue(AppHost.state.getAsJsonArray("transactions").any { it.asJsonObject.get("id").asString == "auth-1" })
    }

    /** Declined, then "it was me": the stand-in drops the payment, and the outcome's button goes home. */
    @Test
    fun fromTheStartTheCardTabOpensThePendingPaymentWhichIsDeclined() {
        cardTab()
        val spendAuth = AppHost.open(startedScreen(SpendAuthActivity::class.java.name))
        spendAuth.findViewById<View>(R.id.psd2_decline_button)!!.performClick()
        AppHost.settle()
        // This press is checked by the server state below; the next press of the same button is
        // the one checked for going home.
        spendAuth.findViewById<View>(R.id.psd2_outcome_positive_button)!!.performClick()
        AppHost.settle()
        assertTrue(AppHost.state.getAsJsonArray("pendingAuthorisations").isEmpty)
        assertTrue(AppHost.state.getAsJsonArray("transactions").none { it.asJsonObject.get("id").asString == "auth-1" })
        spendAuth.findViewById<View>(R.id.psd2_outcome_positive_button)!!.performClick()
        // Fails unless the app asked for the main tabs screen after that press.
        startedScreen(MainTabsActivity::class.java.name)
        assertTrue(spendAuth.isFinishing)
    }

    @Test
    fun fromTheStartTheCardIsAddedToTheWallet() {
        val tabs = cardTab()
        compose.onNodeWithTag("Add_To_Wallet_Button").assertExists()
        // The wallet button is a view inside the Compose tree; the click is sent to whichever
        // child view has the listener.
        val button = AppHost.find(tabs.window.decorView) { it is GpayButtonView }!!
        AppHost.find(button) { it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
        // single also asserts that exactly one provisioning request was made.
        val request = StandInWallet.requests.single()
        assertEquals("1234", request.lastDigits)
        assertTrue(String(request.opaquePaymentCard).isNotEmpty())
        // Back from the wallet's screen.
        Activity::class.java.getDeclaredMethod("performPause").apply { isAccessible = true }.invoke(tabs)
        Activity::class.java.getDeclaredMethod("performResume", Boolean::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(tabs, false, "back from the wallet")
        AppHost.settle()
        // After that resume, the tab shows the added-to-wallet text.
        compose.onNodeWithText(app.getString(R.string.adde_to_gpay_main_text)).assertExists()
    }

    @Test
    fun cardSectionsFollowThePermissions() {
        val permissions = mock(PermissionsProvider::class.java)
        // Only these three permissions are on; any other permission the view model asks about
        // answers false.
        `when`(permissions.isRewardsEnabled()).thenReturn(true)
        `when`(permissions.isLostOrStolenEnabled()).thenReturn(true)
        `when`(permissions.isViewPinEnabled()).thenReturn(true)
        val buildConfig = mock(BuildConfigInfoProvider::class.java).also { `when`(it.getDefaultCardName()).thenReturn("Card") }
        val remoteConfig = mock(RemoteConfig::class.java)
        // getUrl echoes its key after web/, so a section's URL shows which key it asked for.
        `when`(remoteConfig.getUrl(anyString())).thenAnswer { "web/" + it.arguments[0] }
        val uiState = mock(UiStateRepository::class.java)
        val paymentSheet = mock(PaymentSheetRepository::class.java)
        val cards = mock(CardRepository::class.java)
        val viewModel = MyCardViewModel(
            paymentSheet, uiState, FeatureDataSyncUseCase(uiState),
            CanShowAddToGooglePayButtonUseCase(mock(AccountRepository::class.java), uiState, paymentSheet, permissions),
            permissions, remoteConfig, mock(WebViewEventListener::class.java), brandParcel(), mock(DialogNavigator::class.java),
            buildConfig, mock(Analytics::class.java), mock(AppNavigator::class.java),
            FetchCardUseCase(mock(AccountRepository::class.java)), SetCardsBlockedUseCase(cards),
            RefreshCardsUseCase(mock(LocalCardDataStore::class.java), cards)
        )
        viewModel.populateSections()
        val items = viewModel.viewState.value!!.menuItems
        // Credit limit increase is listed with no permission stubbed for it; the other entries
        // follow the three true answers.
        assertEquals(listOf(Section.CREDIT_LIMIT_INCREASE, Section.MY_REWARDS, Section.LOST_OR_STOLEN, Section.VIEW_MY_PIN), items.map { it.section })
        // The lost-or-stolen entry asked remoteConfig for the key lost_or_stolen.
        assertEquals("web/lost_or_stolen", items.findSection(Section.LOST_OR_STOLEN)!!.url)
        assertNull(items.findSection(Section.ADDITIONAL_CARD_HOLDERS))
    }

    @Test
    fun theWalletPromptIsOfferedOnlyOnTheFirstFifthAndTenthVisit() {
        val uiState = mock(UiStateRepository::class.java)
        val paymentSheet = mock(PaymentSheetRepository::class.java).also { `when`(it.isPaymentAvailable()).thenReturn(true) }
        val permissions = mock(PermissionsProvider::class.java)
        val prompt = CanShowGoogleWalletPromptUseCase(
            uiState, CanShowAddToGooglePayButtonUseCase(mock(AccountRepository::class.java), uiState, paymentSheet, permissions)
        )
        val eligible = GooglePayEligibilityInput(hasNonFrozenActivePrimaryCard = true, matchesFraudOrBlockCode = false)
        val offered = (1..10).filter { visit ->
            `when`(uiState.getRetryCount()).thenReturn(visit)
            runBlocking { prompt.execute(eligible) }
        }
        assertEquals(listOf(1, 5, 10), offered)
        // The retry count is still stubbed at 10, an offered visit, so this false comes from the
        // fraud or block flag alone.
        assertFalse(runBlocking { prompt.execute(eligible.copy(matchesFraudOrBlockCode = true)) })
    }

    /** Signs in from the launcher, starts the app again and opens the card tab. */
    private fun cardTab(): MainTabsActivity = AppHost.signedInTabs(compose, R.id.nav_card)

    private fun tap(text: String) = compose.onNodeWithText(text).press()

    /** Scrolls to the node where it sits in a scrolling list, taps it and lets the app answer. */
    private fun SemanticsNodeInteraction.press() {
        // performScrollTo throws for a node outside a scrolling container; that failure is ignored
        // and the click goes ahead.
        runCatching { performScrollTo() }
        performClick()
        AppHost.settle()
    }

    /** The seed customer's card at [index] in the stand-in. */
    private fun card(index: Int): JsonObject = AppHost.state.getAsJsonArray("cards")[index].asJsonObject

    /** The next request for the screen [className], past the others the app asked for meanwhile. */
    /** From the card tab: the second card's activation screen, and the request that opened it. */
    private fun secondCardActivation(): Pair<Intent, Activity> {
        // Selecting the second pager dot makes the activate action refer to the second card.
        compose.onNodeWithTag("CreditCard_Pager_Dot_1").performClick()
        AppHost.settle()
        tap(app.getString(StringResources.activateCard))
        val request = startedScreen(CardActivationActivity::class.java.name)
        return request to AppHost.open(request)
    }

    /**
     * Keeps asking AppHost.started for the next start request until one names className; the
     * requests skipped on the way are consumed and gone. When started answers null, the sequence
     * ends and first throws NoSuchElementException.
     */
    private fun startedScreen(className: String): Intent =
        generateSequence { AppHost.started() }.first { it.component?.className == className }

    /** The passcode step-up that [caller] asked for, answered with jsmith's passcode; its result goes back to [caller]. */
    private fun passcodeStepUp(caller: Activity) {
        // The step-up screen is found by its EXTRA_IS_STEP_UP flag rather than by class.
        val stepUp = generateSequence { AppHost.started() }.first { it.getBooleanExtra("EXTRA_IS_STEP_UP", false) }
        val passcode = AppHost.open(stepUp)
        AppHost.typePasscode(passcode, "246810")
        // The passcode screen must finish with RESULT_OK before the caller is told so.
        assertEquals(Activity.RESULT_OK, shadowOf(passcode).resultCode)
        shadowOf(caller).receiveResult(stepUp, Activity.RESULT_OK, null)
        AppHost.settle()
    }

    /**
     * MyCardViewModel needs a BrandParcel; here the calculator's card art details list is empty.
     */
    private fun brandParcel() = BrandParcel(mock(InterestSource::class.java).also {
        `when`(it.getCalculator()).thenReturn(BrandCardArtDetails(emptyList()))
    })

    companion object {
        // JvmStatic gives JUnit 4 the static method that @BeforeClass needs, so AppHost starts
        // once for the class, before the first test's reset.
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
