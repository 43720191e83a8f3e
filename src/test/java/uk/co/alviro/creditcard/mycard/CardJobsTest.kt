package uk.co.alviro.creditcard.mycard

import analytics.Analytics
import android.app.Activity
import android.app.Application
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.brand.BrandParcel
import app.bus.EventBus
import app.config.DefaultConfigs
import app.core2.ApiErrorMapper
import app.model.GooglePayEligibilityInput
import app.nameoptions.NameOptionsUseCase
import app.network.GraphQLClientProvider
import app.operation.CardsToActivateQuery
import app.operation.MyCardQuery
import app.passcode3.BrandCardArtDetails
import app.passcode3.InterestSource
import app.permissions.Entitlements
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.response.StatementMapper
import app.ui.views.BuildConfigInfoProvider
import app.usecase.FetchCardUseCase
import app.usecase.ProcessRequestUseCase
import app.webview2.WebViewEventListener
import events.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payclient.StandInWallet
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WalletRepositoryImpl
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.utils.AndroidResourceProvider
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsModel
import uk.co.alviro.creditcard.feature_card_name_options.data.repository.CardNameOptionsRepositoryImpl
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section
import uk.co.alviro.creditcard.model.data.findSection
import uk.co.alviro.creditcard.mycard.repository.MyCardRepositoryImpl
import uk.co.alviro.creditcard.mycard.ui.CardActivationViewModel
import uk.co.alviro.creditcard.mycard.ui.CardDetailsViewModel
import uk.co.alviro.creditcard.mycard.ui.MyCardViewModel
import uk.co.alviro.creditcard.mycard.usecases.ActivateCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.FetchCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.RefreshCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.SetCardsBlockedUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthViewModel
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.library_compose_widgets.theme.ThemeColors
import wallet.GoogleWalletTokenizer
import java.time.Duration

/**
 * The card jobs through their view models, use cases and repositories, against the stand-in
 * server after signing in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val standIn by lazy { StandInSignIn(context) }
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    private val eventLogger = mock(EventLogger::class.java)
    private val errorMapper = ApiErrorMapper(EventBus)
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    private val permissions = mock(PermissionsProvider::class.java).also {
        `when`(it.isGraphqlEnabled()).thenReturn(true)
        `when`(it.isCardDetailsInAppEnabled()).thenReturn(true)
        `when`(it.isCardNameOptionsAllowed()).thenReturn(true)
        `when`(it.isTransactionAuthorisationEnabled()).thenReturn(true)
        `when`(it.isWalletEnabled()).thenReturn(true)
        `when`(it.isGooglePayEnabled()).thenReturn(true)
    }
    private val remoteConfig = mock(RemoteConfig::class.java).also {
        `when`(it.getUrl(anyString())).thenAnswer { call -> DefaultConfigs.envDetails().apiUrl + "web/" + call.arguments[0] }
        `when`(it.getBrandName()).thenReturn("Example")
    }
    private val buildConfig = mock(BuildConfigInfoProvider::class.java).also {
        `when`(it.getDefaultCardName()).thenReturn("Example credit card")
        `when`(it.getBrandName()).thenReturn("Example")
        `when`(it.getBuildFlavor()).thenReturn("example")
    }
    private val brandParcel = BrandParcel(mock(InterestSource::class.java).also {
        `when`(it.getCalculator()).thenReturn(BrandCardArtDetails(emptyList()))
    })
    private val session by lazy {
        GraphQLClientProvider(
            DefaultConfigs.envDetails().bffURL, Headers.headersOf("X-App-Brand", "examplebrand"), standIn.tokenContainer,
            standIn.client, { }, permissions
        )
    }
    private val database = DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics))
    private val myCards by lazy {
        MyCardRepositoryImpl(
            session, permissions, MyCardQuery(), CardsToActivateQuery(), database, errorMapper, analytics, eventLogger, logger, dispatchers
        )
    }
    private val account by lazy {
        AccountRepositoryImpl(
            standIn.client, StatementMapper(), database, Entitlements(), errorMapper, analytics, eventLogger, logger, dispatchers
        )
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs a call off the main thread while the main looper keeps turning, as the app does. */
    private fun <T> onServer(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the server call") { call.isCompleted }
        return runBlocking { call.await() }
    }

    private fun myCardViewModel(
        paymentSheet: PaymentSheetRepository = mock(PaymentSheetRepository::class.java),
        uiState: UiStateRepository = mock(UiStateRepository::class.java),
    ) = MyCardViewModel(
        paymentSheet, uiState, FeatureDataSyncUseCase(uiState),
        CanShowAddToGooglePayButtonUseCase(account, uiState, paymentSheet, permissions),
        permissions, remoteConfig, logger, brandParcel, mock(DialogNavigator::class.java), buildConfig, analytics,
        mock(AppNavigator::class.java), FetchCardUseCase(account), SetCardsBlockedUseCase(myCards), RefreshCardsUseCase(database, myCards)
    )

    /** The app itself (NewDayApp) signs in through its own screens; the other tests sign in to a stand-in of their own. */
    private val fromTheStart get() = context is NewDayApp

    @Before
    fun signIn() {
        StandInWallet.clear()
        if (!fromTheStart) assertTrue(onServer { standIn.signIn() }.isSuccessful)
    }

    @After
    fun tearDown() {
        if (!fromTheStart) standIn.stop()
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, AppHost.server.start())
    }

    /** From the launcher: sign in, start the app again and open the card tab, which shows the stand-in's cards. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheCardTabShowsTheCards() {
        AppHost.reset()
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next() as MainTabsActivity
        home.findViewById<View>(R.id.nav_card)!!.performClick()
        AppHost.settle()
        compose.onNodeWithText("Card ending 1234").assertExists()
        compose.onNodeWithTag("Freeze_Card_Switch").assertIsOff()
    }

    @Test
    fun myCardShowsTheCardsAndAFreezeIsKeptByTheServer() {
        val viewModel = myCardViewModel()
        viewModel.getCards()
        waitFor("the cards") { viewModel.viewState.value!!.cardsList.isNotEmpty() && !viewModel.viewState.value!!.isLoadingData }
        val cards = viewModel.viewState.value!!.cardsList
        assertEquals(listOf("1234", "5678"), cards.map { it.cardNumber.takeLast(4) })
        assertEquals(listOf(true, false), cards.map { it.isActive })
        assertEquals("09/28", cards.first().expiryDate)
        assertFalse(cards.first().isFrozen)

        viewModel.toggleFreeze(true)
        assertTrue(viewModel.viewState.value!!.cardsList.first().isFrozen)
        waitFor("the frozen card on the server") { onServer { myCards.setCardActivated(true) }!!.cardsList!!.first().isFrozen }

        viewModel.toggleFreeze(false)
        waitFor("the unfrozen card on the server") { !onServer { myCards.setCardActivated(true) }!!.cardsList!!.first().isFrozen }
        assertNull(viewModel.viewState.value!!.apiError)
    }

    @Test
    fun cardDetailsShowTheCvvForFiveSecondsAndCopyTheNumberAsSensitive() {
        val viewModel = CardDetailsViewModel(AccountLoadUseCase(account), logger)
        viewModel.setupCard("5412751234561234", "09/28", 0, Color.BLACK)
        viewModel.fetchCvv()
        waitFor("the CVV") { viewModel.state.value!!.cvv == "123" }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("", viewModel.state.value!!.cvv)

        viewModel.copyCardNumber(context)
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("5412751234561234", clip.getItemAt(0).text.toString())
        assertTrue(clip.description.extras!!.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))
    }

    @Test
    fun cardSectionsFollowThePermissionsAndCarryTheirConfiguredPages() {
        `when`(permissions.isRewardsEnabled()).thenReturn(true)
        `when`(permissions.isLostOrStolenEnabled()).thenReturn(true)
        `when`(permissions.isViewPinEnabled()).thenReturn(true)
        val viewModel = myCardViewModel()
        viewModel.populateSections()
        val items = viewModel.viewState.value!!.menuItems
        assertEquals(listOf(Section.CREDIT_LIMIT_INCREASE, Section.MY_REWARDS, Section.LOST_OR_STOLEN, Section.VIEW_MY_PIN), items.map { it.section })
        assertTrue(items.findSection(Section.LOST_OR_STOLEN)!!.url.endsWith("web/lost_or_stolen"))
        assertNull(items.findSection(Section.ADDITIONAL_CARD_HOLDERS))
    }

    @Test
    fun aNewCardIsActivatedWithItsNumberAndLeavesTheList() {
        val viewModel = CardActivationViewModel(
            FetchCardsUseCase(myCards), brandParcel, ActivateCardsUseCase(myCards), mock(AppNavigator::class.java), database, analytics,
            mock(ThemeColors::class.java)
        )
        viewModel.loadCardsToActivate()
        waitFor("the cards awaiting activation") { viewModel.state.value!!.cardsList.isNotEmpty() }
        assertEquals(listOf("5678"), viewModel.state.value!!.cardsList.map { it.cardNumber.takeLast(4) })

        viewModel.onCardNumberChanged("4111")
        assertTrue(viewModel.state.value!!.hasErrorEnteringCardNumber)
        viewModel.onCardNumberChanged("5412751234565678")
        assertTrue(viewModel.state.value!!.canActivateCardNumber)

        viewModel.activateCard()
        waitFor("the activation") { viewModel.state.value!!.cardsActivated }
        assertTrue(onServer { myCards.getCardStatus() }!!.cardsList!!.isEmpty())
    }

    @Test
    fun theChosenNameOnTheCardIsSavedByTheServer() {
        val options = onServer { myCards.setCardActivated(true) }!!.nameOptions!!
        val model = CardNameOptionsModel(
            permissions, logger, analytics, mock(AppNavigator::class.java),
            NameOptionsUseCase(CardNameOptionsRepositoryImpl(errorMapper, analytics, eventLogger, logger, dispatchers, session)), buildConfig
        )
        model.initOptions(options)
        val longName = options.options.first { it.id == NameOptionKey.LONG_LONG }
        model.updateOptionName(longName)
        waitFor("the confirm screen") { model.screen.value is CardNameOptionsModel.Screen.ConfirmScreen }
        assertEquals(longName, (model.screen.value as CardNameOptionsModel.Screen.ConfirmScreen).selectedOption)

        model.confirmName(longName.id, longName.name, longName.title)
        waitFor("the status screen") { model.screen.value is CardNameOptionsModel.Screen.StatusScreen }
        assertEquals(true, (model.screen.value as CardNameOptionsModel.Screen.StatusScreen).isSuccess)
        assertEquals(NameOptionKey.LONG_LONG, onServer { myCards.setCardActivated(true) }!!.nameOptions!!.selectedOption)
    }

    @Test
    fun myCardsCheckOpensThePendingPaymentWhichIsThenApproved() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = myCardViewModel()
        onServer { viewModel.checkForTransactionAuthorisations(activity) }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SpendAuthActivity::class.java.name, started.component!!.className)
        assertEquals("auth-1", started.getStringExtra("EXTRA_TRANSACTION_ID"))
        assertTrue(viewModel.transactionToAuthorise)

        val spendAuth = SpendAuthViewModel(ProcessRequestUseCase(account), AndroidResourceProvider(context, analytics), analytics)
        spendAuth.populate(
            started.getStringExtra("EXTRA_TRANSACTION_ID")!!, started.getStringExtra("EXTRA_MERCHANT_NAME")!!,
            started.getStringExtra("EXTRA_CARD_LAST_DIGITS")!!, started.getDoubleExtra("EXTRA_TRANSACTION_VALUE", 0.0),
            started.getIntExtra("EXTRA_TRANSACTION_INT_VALUE", 0), started.getStringExtra("EXTRA_TRANSACTION_CURRENCY")!!,
            started.getStringExtra("EXTRA_TRANSACTION_DATE")!!, null, PSD2UIModel()
        )
        spendAuth.onApproveTapped()
        waitFor("the approval") { spendAuth.stage.value == 2 }
        assertEquals(PSD2UIModel.OutcomeState.APPROVED, spendAuth.psd2UIController.outcomeState)
        assertNull(onServer { account.clearAccount() })
    }

    @Test
    fun theWalletIsOfferedThenTheCardIsPushProvisioned() {
        `when`(permissions.isTransactionAuthorisationEnabled()).thenReturn(false)
        val wallet = WalletRepositoryImpl(database, errorMapper, analytics, eventLogger, logger, dispatchers, remoteConfig, permissions, session)
        val tokenizer = GoogleWalletTokenizer(context, wallet, permissions, eventLogger, mock(AppState::class.java), buildConfig)
        tokenizer.startPayment()
        val viewModel = myCardViewModel(tokenizer, wallet)
        viewModel.getCards()
        waitFor("the wallet button") { viewModel.viewState.value!!.canShowAddToWalletButton }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel.addToWallet(activity)
        waitFor("the provisioning") { StandInWallet.requests.isNotEmpty() }
        val request = StandInWallet.requests.single()
        assertEquals("1234", request.lastDigits)
        assertEquals("Example credit card", request.displayName)
        assertTrue(request.opaquePaymentCard.isNotEmpty())

        // The wallet's answer, which the activity hands to the payment sheet repository.
        tokenizer.handleActivityResult(
            Activity.RESULT_OK, Intent().putExtra("extra_issuer_token_id", StandInWallet.tokens.single().issuerTokenId)
        )
        waitFor("the card in the wallet") { wallet.isReady() }
        viewModel.onResume(activity)
        waitFor("the added message") { viewModel.viewState.value!!.shouldShowAddedToWallet }
    }

    @Test
    fun theWalletPromptIsOfferedOnlyOnTheFirstFifthAndTenthVisit() {
        val uiState = mock(UiStateRepository::class.java)
        val paymentSheet = mock(PaymentSheetRepository::class.java).also { `when`(it.isPaymentAvailable()).thenReturn(true) }
        val prompt = CanShowGoogleWalletPromptUseCase(uiState, CanShowAddToGooglePayButtonUseCase(account, uiState, paymentSheet, permissions))
        val eligible = GooglePayEligibilityInput(hasNonFrozenActivePrimaryCard = true, matchesFraudOrBlockCode = false)
        val offered = (1..10).filter { visit ->
            `when`(uiState.getRetryCount()).thenReturn(visit)
            onServer { prompt.execute(eligible) }
        }
        assertEquals(listOf(1, 5, 10), offered)
        assertFalse(onServer { prompt.execute(eligible.copy(matchesFraudOrBlockCode = true)) })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
