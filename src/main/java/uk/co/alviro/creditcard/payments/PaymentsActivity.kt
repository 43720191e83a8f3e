/*
 * Hosts a multi-step card payment flow: a view model owns the current screen state, and this
 * activity renders the matching Compose screen and forwards every user action back to the view
 * model. On start it builds the 3-D Secure service from the remote-config environment name, then
 * passes intent extras to the view model's initialise call. When the state asks for 3-D Secure on
 * the confirm screen, it starts authentication with the session id, secret and scheme from that
 * state. Each authentication outcome goes back to the view model as a bundle keyed by
 * "sdkResultType". Connectivity errors other than the two timeout codes get one retry.
 */
package uk.co.alviro.creditcard.payments

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.os.bundleOf
import com.garvatro.threeds.AuthenticationCallback
import com.garvatro.threeds.Checkout3DSService
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationParameters
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.ResultType
import dagger.hilt.android.AndroidEntryPoint
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.rating.ReviewPrompter
import java.util.Locale
import javax.inject.Inject
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.ScreenState.*
import uk.co.alviro.creditcard.payments.ui.screens.CardDetailsScreen
import uk.co.alviro.creditcard.payments.ui.screens.ConfirmPaymentScreen
import uk.co.alviro.creditcard.payments.ui.screens.ErrorScreen
import uk.co.alviro.creditcard.payments.ui.screens.LoadingScreen
import uk.co.alviro.creditcard.payments.ui.screens.OtherAmountScreen
import uk.co.alviro.creditcard.payments.ui.screens.SuccessScreen
import uk.co.alviro.creditcard.payments.ui.screens.PaymentCardsScreen
import uk.co.alviro.creditcard.payments.ui.screens.SelectAmountScreen
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

@AndroidEntryPoint
class PaymentsActivity: BaseHiltPaymentsActivity() {
    //Dependencies
    @Inject
    lateinit var theme: ThemeColors
    /**
     * Supplies both the 3-D Secure environment name and the URL used when leaving for the
     * collections payment page.
     */
    @Inject
    lateinit var remoteConfigProvider: RemoteConfig
    /**
     * Gates the analytics event and the checkout error logging in the authentication error path.
     */
    @Inject
    lateinit var permissionsProvider: PermissionsProvider
    /**
     * Asked to show a review prompt whenever the success screen is composed.
     */
    @Inject
    lateinit var appRater: ReviewPrompter

    /**
     * Assigned in onCreate before setContent, so it is set before any LaunchedEffect can call
     * startAuthentication.
     */
    private lateinit var checkout3DSService: Checkout3DSService
    /**
     * Scoped to this activity by viewModels(), so the flow state lives in the view model and
     * survives configuration changes.
     */
    private val viewModel: PaymentsViewModel by viewModels()
    /**
     * Only incremented, and a retry needs it to be 0, so at most one authentication retry happens
     * for the life of this activity instance.
     */
    private var retryCount = 0

    /**
     * super is not called, so system back never closes the activity directly; the view model moves
     * the state, and an EXIT state is what calls finish().
     */
    override fun onBackPressed() {
        viewModel.goBack()
    }

    override fun isInjectionEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same name is passed to Environment.valueOf next, which throws
        // IllegalArgumentException if it matches no enum constant, so logging it first records the
        // value that caused a failure.
        logger.log("Initializing checkout, environment = ${remoteConfigProvider.environmentName()}")

        // Step 1 - Initialize the SDK
        checkout3DSService = Checkout3DSService(
            context = this,
            environment = Environment.valueOf(remoteConfigProvider.environmentName()),
            locale = Locale.UK,
        )

        // Each extra falls back when the extras are null. The faster-payments flag is read only if
        // its key is present, because getBoolean would return false for a missing key. Without the
        // key it uses the user's permission. getOptionalDouble keeps a missing amount as null
        // rather than 0.0.
        viewModel.initialise(
            fromCollectionWebview = intent.extras?.getBoolean("from_collection_webview") ?: false,
            setType = intent.extras?.getString("set_type"),
            setAmount = intent.extras?.getOptionalDouble("set_amount"),
            setDescription = intent.extras?.getString("set_description"),
            asFasterPaymentStatus = intent.extras?.takeIf { it.containsKey("faster_payments_available") }?.getBoolean("faster_payments_available") ?: userPermissions.isFasterPaymentsEnabled()
        )

        // The lambda recomposes every time the view model's LiveData emits a new
        // PaymentsScreenState.
        setContent {
            // Until the LiveData emits, a default PaymentsScreenState is used, so the first frame
            // renders whatever screen that default holds.
            val state = viewModel.screenState.observeAsState(PaymentsScreenState())

            ComposableTheme(theme = theme) {
                // Any state not listed falls through to the empty else and renders nothing.
                when (state.value.screenState) {
                    SELECT_AMOUNT_SCREEN -> {
                        SelectAmountScreen(
                            state = state.value,
                            onOptionSelected = fun(option: PaymentsScreenState.AmountOption){
                                // Saves the chosen option only; the flow moves on when goNext is
                                // called from onContinueAction.
                                viewModel.optionForSelectAmount(option)
                            },
                            onContinueAction = {
                                viewModel.goNext()
                            },
                            onBackAction = {
                                viewModel.goBack()
                            },
                            onBoostedPaymentLearnMore = {
                                viewModel.onShowBoostedPaymentLearnMore()
                            },
                            onContractualMinimumLearnMore = {
                                viewModel.onShowContractualMinimumLearnMore()
                            },
                            onLearnMoreDialogDismiss = {
                                viewModel.onLearnMoreDialogDismiss()
                            }
                        )
                    }
                    // Each field edit goes to its own view model handler, so validation and
                    // formatting happen there and come back through the state.
                    CARD_DETAILS -> {
                        CardDetailsScreen(
                            state = state.value,
                            onCardNumberChanged = fun(text:String){
                                viewModel.onCreditCardChanged(text)
                            },
                            onExpiryDateChanged = fun(text:String){
                                viewModel.onExpiryDateChanged(text)
                            },
                            onCVVChanged = fun(text:String){
                                viewModel.onCVVChanged(text)
                            },
                            onContinueAction = fun(){
                                viewModel.goNext()
                            },
                            onBackAction = fun(){
                                viewModel.goBack()
                            },
                            onSaveCardTapped = {
                                viewModel.onSaveCardTapped()
                            },
                            onSaveCardUnavailableDialogDismissed = {
                                viewModel.onSaveCardUnavailableDialogDismissed()
                            },
                            onMakeNewCardDefault = {
                                viewModel.onMakeNewCardDefault()
                            },
                            onManageSavedCardsSelected = {
                                viewModel.onManageSavedCardsSelected()
                            },
                            onSaveCardReachedLimitDialogDismissed = {
                                viewModel.onSaveCardReachedLimitDialogDismissed()
                            }
                        )
                    }
                    // The CVV is also editable here, using the same handler as on the card details
                    // screen.
                    CONFIRM_PAYMENT -> {
                        ConfirmPaymentScreen(
                            state = state.value,
                            onCVVChanged = {
                                viewModel.onCVVChanged(it)
                            },
                            onContinueAction = {
                                viewModel.goNext()
                            },
                            onBackAction = {
                                viewModel.goBack()
                            },
                            onSelectDifferentAmount = {
                                viewModel.onSelectDifferentAmount()
                            },
                            onPaymentMethodClicked = {
                                viewModel.onPaymentMethodClicked()
                            }
                        )
                    }
                    // The amount arrives as raw text; parsing and the warning dialog flow are
                    // handled by the view model.
                    OTHER_AMOUNT_SCREEN -> {
                        OtherAmountScreen(
                            state = state.value,
                            onAmountChanged = fun(amount:String){
                                viewModel.onOtherAmountChanged(amount)
                            },
                            onContinueAction = {
                                viewModel.goNext()
                            },
                            onBackAction = {
                                viewModel.goBack()
                            },
                            onWarningDialogDismissed = {
                                viewModel.onDialogDismissed()
                            },
                            onWarningDialogOK = {
                                viewModel.onWarningDialogOK()
                            },
                            onLearnMore = {
                                viewModel.onShowContractualMinimumLearnMore()
                            },
                            onLearnMoreDialogDismiss = {
                                viewModel.onLearnMoreDialogDismiss()
                            }
                        )
                    }
                    // Unlike the other screens, back goes to goBackActionsForPaymentsScreen rather
                    // than goBack.
                    PAYMENT_CARDS_SCREEN -> {
                        PaymentCardsScreen(
                            state = state.value,
                            onSaveChangesAction = {
                                viewModel.onCardsEditClicked()
                            },
                            onBackAction = {
                                viewModel.goBackActionsForPaymentsScreen()
                            },
                            onCardSelected = {card ->
                                viewModel.onCardSelected(card)
                            },
                            onPayWithANewCard = {
                                viewModel.onPayWithANewCard()
                            },
                            onDeleteCard = {
                                viewModel.onDeleteEditedCard()
                            },
                            onSetCardAsDefault = {
                                viewModel.setCardAsDefault()
                            },
                            onDeleteDialogDismissed = {
                                viewModel.onDeleteDialogDismissed()
                            },
                            onDeleteDialogConfirmed = {
                                viewModel.onDeleteDialogConfirmed()
                            },
                            onNewCardNotSaved = {
                                viewModel.onNewCardNotSaved()
                            },
                            onUserDismissedEditBottomSheet = {
                                viewModel.onUserDismissedBottomSheet()
                            },
                            onNewCardNotSavedDialogDismissed = {
                                viewModel.onNewCardNotSavedDialogDismissed()
                            },
                            onDismissCardLimitBanner = {
                                viewModel.onSaveCardReachedLimitDialogDismissed()
                            },
                            onGoBackOptionsDialogDismissed = {
                                viewModel.onGoBackOptionsDialogDismissed()
                            }
                        )
                    }
                    SUCCESS_SCREEN -> {
                        SuccessScreen(
                            state = state.value,
                            onContinueAction = { viewModel.goNext() }
                        )

                        // Called in the composable body rather than in an effect, so it runs on
                        // each recomposition while the success screen is shown.
                        appRater.showIfEligible(this)
                    }
                    ERROR_SCREEN -> {
                        ErrorScreen(
                            state = state.value,
                            onContinueAction = fun(){
                                viewModel.goNext()
                            },
                            onTryAgain = { viewModel.onTryAgain() },
                            onPayOnline = { viewModel.onPayOnline() }
                        )
                    }
                    INITIALISATION -> {
                        LoadingScreen(
                            state = state.value,
                            onRetryInitialisation = { viewModel.onRetryInitialisation() },
                            onCancelInitialisation = { viewModel.onCancelInitialisation() }
                        )
                    }
                    // finish() only schedules the activity to close, so the EXIT_* branches below
                    // can still use this activity as the context for navigation afterwards.
                    EXIT -> {
                        finish()
                    }
                    EXIT_TO_AS -> {
                        finish()
                        // Leaving this way goes to the home destination with a slide transition,
                        // rather than simply closing.
                        navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
                        overridePendingTransition(R.anim.ptr_slide_out_from_left, R.anim.ptr_slide_out_to_right)

                    }
                    EXIT_TO_PAY_ONLINE -> {
                        finish()
                        // Sends the user to the faster payment destination, which the error
                        // screen's pay-online action leads to through the view model.
                        navigator.navigateTo(this, AppNavigator.Destination.FASTER_PAYMENT)
                        overridePendingTransition(R.anim.ptr_slide_out_from_left, R.anim.ptr_slide_out_to_right)
                    }
                    COLLECTIONS_USER_PAYMENT -> {
                        finish()
                        navigator.navigateTo(
                            this,
                            AppNavigator.Destination.COLLECTIONS_USER_PAYMENT,
                            Bundle().apply {
                                // The target page URL comes from remote config under the
                                // "make_a_payment" key, and the title comes from string resources.
                                putString("url", remoteConfigProvider.getUrl("make_a_payment"))
                                putString("title", getString(R.string.collectionsPaymentTitle))
                            }
                        )
                        overridePendingTransition(R.anim.ptr_slide_out_from_left, R.anim.ptr_slide_out_to_right)
                    }
                    else -> {}
                }
            }
            // This check runs inside the composable content, so startAuthentication is launched
            // once when this block enters composition with both conditions holding, and again if
            // the session changes. The session id, secret and scheme all come from the same state
            // snapshot.
            if (state.value.is3DSAuthenticationRequired && state.value.screenState == CONFIRM_PAYMENT) {
                LaunchedEffect(state.value.pspSessionId, state.value.pspSecret) {
                    startAuthentication(state.value.pspSessionId, state.value.pspSecret, state.value.paymentScheme)
                }
            }
        }
    }

    /**
     * Wraps the session values in AuthenticationParameters and calls authenticate with a callback
     * that turns each result into a view model call. On a retryable error it calls itself again
     * with the same arguments, so each attempt has its own callback.
     */
    private fun startAuthentication(sessionId: String, sessionSecret: String, scheme: String) {

        // Step 2 - Initialize the AuthenticationParameters class
        val authenticationParameters = AuthenticationParameters(
            sessionId,
            sessionSecret,
            scheme
        )

        // Step 3 - Call the authenticate method on the Checkout3DSService object

        logger.log("checkout authenticate attempt=${retryCount}")
        // Runs for every attempt, including the single retry, so two entries with the same session
        // id mean a retry happened.
        analytics.log(LogType.DEBUG, "Checkout3DS $sessionId")
        checkout3DSService.authenticate(
            authenticationParameters,
            object : AuthenticationCallback {
                override fun onAuthenticationResult(result: AuthenticationResult) {
                    // Successful and Failed only report their type name. Error adds the error
                    // details, and any other result type is ignored.
                    when (result.resultType) {
                        ResultType.Successful -> {
                            logger.log("Checkout authentication is successful")
                            viewModel.onSdkResult(
                                bundle = bundleOf(
                                    "sdkResultType" to ResultType.Successful.name
                                )
                            )
                        }
                        ResultType.Failed -> {
                            logger.log("Checkout authentication failed")
                            viewModel.onSdkResult(
                                bundle = bundleOf(
                                    "sdkResultType" to ResultType.Failed.name
                                )
                            )
                        }
                        ResultType.Error -> {
                            // The cast assumes that every Error result is an AuthenticationError;
                            // any other Error result would throw ClassCastException inside the
                            // callback.
                            val error = result as AuthenticationError
                            val errorType = error.errorType
                            val errorCode = error.errorCode

                            // Only connectivity errors other than timeouts are retried
                            val shouldRetry = errorType == AuthenticationErrorType.ConnectivityError &&
                                    errorCode != "connection_timeout" && errorCode != "challenge_timeout"

                            // The error is recorded before any decision on retrying, so it is
                            // recorded for every attempt that errors.
                            viewModel.recordAuthenticationError(errorType, errorCode)
                            logger.log("Checkout authenticate error type $errorType -- code $errorCode")

                            // True for exactly the two codes that shouldRetry excludes. For
                            // example, ConnectivityError with "challenge_timeout" gives
                            // shouldRetry false and isChallengeTimeOut true, so onSdkResult gets
                            // timedOut = true.
                            val isChallengeTimeOut = errorCode == "challenge_timeout" || errorCode == "connection_timeout"

                            // Non-connectivity errors and both timeout codes report straight back,
                            // with details formatted as "type_<errorType>_code_<errorCode>".
                            if (!shouldRetry) {
                                viewModel.onSdkResult(
                                    timedOut = isChallengeTimeOut,
                                    bundle = bundleOf(
                                        "sdkResultType" to ResultType.Error.name,
                                        "sdkErrorDetails" to "type_${errorType}_code_${errorCode}"
                                    )
                                )
                            } else {
                                // On the first retryable error retryCount goes from 0 to 1 and
                                // authentication restarts. A second retryable error finds 1 and
                                // takes the else branch.
                                if (errorType == AuthenticationErrorType.ConnectivityError && retryCount == 0) {
                                    logger.log("Retrying Checkout authenticate")
                                    retryCount++
                                    startAuthentication(
                                        sessionId,
                                        sessionSecret,
                                        scheme
                                    )
                                } else {
                                    // This branch makes no onSdkResult call; the view model hears
                                    // of it only through recordAuthenticationError and
                                    // handleAuthenticationError.
                                    val bundle = bundleOf(
                                        "sdkResultType" to ResultType.Error.name,
                                        "sdkErrorDetails" to "type_${errorType}_code_${errorCode}"
                                    )
                                    // The analytics event is sent only when the user allows
                                    // analytics; otherwise nothing is tracked.
                                    if (permissionsProvider.isAnalyticsAllowed()) {
                                        analytics.trackEvent("checkout3dsAuth", bundle)
                                    }
                                }
                            }

                            // The retryCount logged here is the value after any increment, so the
                            // first retryable error logs 1.
                            if (permissionsProvider.isAnalyticsAllowed()) {
                                logger.logCheckoutError(
                                    errorType = errorType.name,
                                    errorDetail = errorCode,
                                    timedOut = isChallengeTimeOut,
                                    retryCount = retryCount
                                )
                            }
                            // Runs for every Error result, including one that has just started a
                            // retry, and gets the current retryCount and timeout flag.
                            viewModel.handleAuthenticationError(errorType, errorCode, isChallengeTimeOut, retryCount)
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * Bundle.getDouble returns 0.0 for a missing key, so containsKey separates an absent amount
     * (null) from a real 0.0.
     */
    private fun Bundle.getOptionalDouble(key: String): Double? =
        if (containsKey(key)) getDouble(key) else null

    companion object
}
