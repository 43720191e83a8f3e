package uk.co.alviro.creditcard.feature_welcome_portal

import analytics.Analytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.views.BuildConfigInfoProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webview2.WebViewEventListener
import app.model.AccountDetailsSummary
import app.model.GooglePayEligibilityInput
import app.model.PaymentCardData
import app.model.WelcomeProgressStatus
import app.permissions.PermissionsProvider
import app.preferences.PreferenceLoader
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.capitalizeWithLocale
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.GetCardsUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.SaveWelcomeWidgetUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.UpdateWelcomeStatusUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase

/**
 * View model for the Welcome Portal screen.
 *
 * Uses the [PermissionsProvider] to decide which widgets apply to the user and tracks the widget
 * progress ([walletStatus]), the current [WelcomeState] and one-off [WelcomeEvent]s.
 */
class WelcomePortalViewModel(
    private val userPermissions: PermissionsProvider,
    private val getWelcomePortalWidgetsProgressUseCase: WelcomeFetchUseCase,
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val getStatementDeliveryUseCase: PreferenceLoader,
    private val updateWelcomeStatusUseCase: UpdateWelcomeStatusUseCase,
    private val updateSingleWidgetUseCase: SaveWelcomeWidgetUseCase,
    private val getCardsListUseCase: GetCardsUseCase,
    private val logger: WebViewEventListener,
    private val canShowAddToGooglePayButtonUseCase: CanShowAddToGooglePayButtonUseCase,
    private val googlePayManager: PaymentSheetRepository,
    private val walletRepository: UiStateRepository,
    private val getOPCUseCase: FeatureDataSyncUseCase,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val analytics: Analytics
) : BaseViewModel() {

    /**
     * Null until the first progress fetch; several methods dereference it with !!.
     */
    val walletStatus = MutableLiveData<WelcomeProgressStatus?>()
    val walletStatusLive: LiveData<WelcomeProgressStatus?> = walletStatus

    private val stageOneReady = MutableLiveData<EStatementsDeliveryPreference?>()
    val stageOneReadyLive: LiveData<EStatementsDeliveryPreference?> = stageOneReady

    private val _addToWalletLoadingLive = MutableLiveData(false)
    val addToWalletLoadingLive: LiveData<Boolean> = _addToWalletLoadingLive

    private val _googlePayAvailableLive = MutableLiveData(false)
    val googlePayAvailableLive: LiveData<Boolean> = _googlePayAvailableLive

    private val _googlePayEligibleLive = MutableLiveData(false)
    val googlePayEligibleLive: LiveData<Boolean> = _googlePayEligibleLive

    val cardDetailsState = MutableLiveData<AccountDetailsSummary?>()

    sealed class WelcomeState(val stageName: String) {
        object LoadingState : WelcomeState("loading")
        object StageOneState : WelcomeState("stageOneWelcomeUser")
        object StageTwoSetUpAccountState : WelcomeState("stageTwoSetUpAccount")
        object StageTwoSetUpAccountSuccessState : WelcomeState("stageTwoSetUpAccountSuccess")
    }

    private val stageState = MutableLiveData<WelcomeState>()
    val stageStateLive: LiveData<WelcomeState> = stageState

    /**
     * LiveData keeps its last value, so a new observer receives the latest event again. postValue
     * calls made before the main thread runs collapse into the last one.
     */
    private val _eventQueue = MutableLiveData<WelcomeEvent>()
    /**
     * One-off events for the screen, such as widget clicks or finishing the portal.
     */
    val eventLive: LiveData<WelcomeEvent> = _eventQueue

    /**
    * Checks if an API call is being made, used for indicating when there is a call and block the UI
    */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * 0 after resetProgress, 1 after a Connection failure and 2 after any other failure caught by
     * exceptionHandler.
     */
    var progressPercent by mutableStateOf(0)
        private set

    /**
    * Indicates to the app that the user has returned from using another app i.e. re-entered the application.
    * Used to determine if additional logic should be run.
    */
    var isResuming: Boolean = false

    companion object

    private var primaryCardBlocked = false

    /**
    * Marks the welcome portal as successful when all applicable widgets are done, then reloads the
    * statement delivery option.
    */
    private suspend fun checkStage2Progress() {
        // Only the incomplete path clears isLoading here. The statement preference is reloaded on
        // both paths.
        if (!isWelcomePortalCompleted()) {
            isLoading = false
        } else {
            updateWelcomeStatusUseCase.updateStatus(false)
            stageState.postValue(WelcomeState.StageTwoSetUpAccountSuccessState)
            analytics.trackScreen("WelcomeSuccess")
        }
        getStatementDeliveryOption()
    }

    /**
     * Loads the statement delivery preference and completes the statement widget when e-statements
     * are already chosen.
     */
    private suspend fun getStatementDeliveryOption() {
        val stagePreference = getStatementDeliveryUseCase.load(Unit)
        // Set with value rather than postValue, so this must run on the main thread, as
        // viewModelScope coroutines do.
        stageOneReady.value = stagePreference
        // Requires walletStatus to be loaded first, or the !! throws. This completes the statement
        // widget when e-statements are already the saved preference but the widget is not yet
        // marked done.
        if (stagePreference == EStatementsDeliveryPreference.eStatement && walletStatus.value!!.statementPreferences.not()) {
            onEStatementCompleted()
        }
    }

    private suspend fun isWelcomePortalCompleted(): Boolean {
        val isActivationDone = walletStatus.value

        // Check for available features and their statuses to determine whether the stage is truly complete
        //  i.e. a user that is not eligible for google pay to not need to check if they can add to wallet.
        val activatedPrimaryCard = if (userPermissions.isCardActivationEnabled()) {
            val cards = getCardsListUseCase.getCards(Unit)
            val primaryCard = cards.canPrimaryCardBeActivated()
            // Side effect that isCardActivationAvailable reads. It stays false until a completion
            // check has run for a user with the card activation permission.
            primaryCardBlocked = cards.isPrimaryCardBlocked()
            primaryCard
        } else {
            false
        }
        // Google Pay does not hold up completion if the user has no Google Pay access, the wallet
        // repository is ready, or the add button cannot be shown. Both LiveData values start as
        // false, so the !! reads do not hit null.
        val ignoreGooglePay

                = !userPermissions.isWelcomePortalWalletLoadEnabled() ||
                googlePayEligibleLive.value!! ||
                !googlePayAvailableLive.value!!

        // Counts as complete only when progress has loaded and direct debit is done. Card
        // activation is required only when the user has the permission and the primary card can be
        // activated. Statement preferences are required only when isGooglePayEnabled is true.
        return isActivationDone != null &&
                isActivationDone.directDebit &&
                ignoreGooglePay &&
                (if (userPermissions.isCardActivationEnabled() && activatedPrimaryCard) isActivationDone.cardActivation else true) &&
                (if (userPermissions.isGooglePayEnabled()) isActivationDone.statementPreferences else true)
    }

    /**
     * Opens the payment sheet in the calling [FragmentActivity] with the details needed to save the card
     * to Google Pay.
     */
    private suspend fun addToWalletSuspend(activity: FragmentActivity, opc: PaymentCardData) {
        // The payment sheet needs the activity, so it is opened on the main thread.
        withContext(Dispatchers.Main) {
            googlePayManager.showPaymentSheet(
                activity,
                opc.paymentCard,
                buildConfigInfoProvider.getGooglePayMerchantName()
            )
        }
    }

    /**
     * If Google Pay is available, fetches the card data and opens the payment sheet.
     *
     * @see addToWalletSuspend
     */
    fun addToWallet(activity: FragmentActivity?) {
        // A null activity or an unavailable payment service does nothing and shows no loading
        // state.
        if (activity != null && googlePayManager.isPaymentAvailable()) {
            viewModelScope.launch {
                try {
                    _addToWalletLoadingLive.value = true
                    // The loading flag is cleared once the card data arrives, before the sheet is
                    // shown.
                    val opcDetails = getOPCUseCase.execute(false)
                    _addToWalletLoadingLive.value = false
                    // Set before the payment sheet opens so that onResume re-reads wallet
                    // readiness and completion when the user comes back. The catch block clears it
                    // again.
                    isResuming = true
                    addToWalletSuspend(activity, opcDetails)
                } catch (ex: Exception) {
                    _addToWalletLoadingLive.value = false
                    isResuming = false
                    analytics.log(
                        AnalyticConstants.LogType.ERROR,
                        "Exception when adding to wallet: ${ex.message}")
                }
            }
        }
    }

    /**
     * Checks the account details and makes the initial API calls to widget statuses.
     */
    fun checkAccountDetails() {
        viewModelScope.launch(exceptionHandler) {
            isLoading = true
            cardDetailsState.value = getAccountDetailsUseCase.execute(false)
            walletStatus.value = getWelcomePortalWidgetsProgressUseCase.now(Unit)
            // Runs before the completion check so that the Google Pay LiveData read by
            // isWelcomePortalCompleted reflects the current wallet state.
            checkWalletLoad()
            val verificationStatus: WelcomeProgressStatus = walletStatus.value!!
            // Stage one is shown until both the email and the phone number are verified
            if (!verificationStatus.email || !verificationStatus.phoneNumber) {
                isLoading = false
                stageState.postValue(WelcomeState.StageOneState)
            } else {
                // Stage two is posted first. checkStage2Progress then repeats the completion check
                // and may move on to the success state.
                if (!isWelcomePortalCompleted()) {
                    stageState.postValue(WelcomeState.StageTwoSetUpAccountState)
                    checkStage2Progress()
                } else {
                    // Update backend and set to show correct page
                    updateWelcomeStatusUseCase.updateStatus(dismissAuditRecord = false)
                    isLoading = false
                    stageState.postValue(WelcomeState.StageTwoSetUpAccountSuccessState)
                    analytics.trackScreen("WelcomeSuccess")
                }

            }

        }
    }

    /**
     * Refreshes whether the card is already in the wallet and whether the Google Pay button can be shown.
     */
    suspend fun checkWalletLoad() {
        try {
            _googlePayEligibleLive.value = walletRepository.isReady()
            val canShowButton = if (userPermissions.isWelcomePortalWalletLoadEnabled()) {
                canShowAddToGooglePayButtonUseCase.execute(
                    GooglePayEligibilityInput(
                        ignoreIfCardIsInWallet = true // Don't show if the card is already in the user's wallet
                    )
                )
            } else {
                // User does not have access to Google Pay so the button should not appear.
                false
            }
            // True when the card is already ready in the wallet or the add button can be shown.
            // For example, false from isReady and true from the use case gives true.
            _googlePayAvailableLive.value = _googlePayEligibleLive.value!! || canShowButton
        } catch (_e: Exception) {
            // Failures leave the Google Pay state unchanged
        }
    }

    /**
     * Reached only by coroutines launched with this handler. A Connection failure clears isLoading
     * and sets progressPercent to 1. Any other failure is logged and sets 2, leaving isLoading as
     * it was.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception is Connection) {
            isLoading = false
            progressPercent = 1
        } else {
            logger.logError(exception)
            progressPercent = 2
        }
    }

    fun onStatementClick() {
        _eventQueue.postValue(WelcomeEvent.StatementClick)
    }

    /**
     * Progress to stage 2
     */
    fun finishStage1() {
        viewModelScope.launch(exceptionHandler) {
            isLoading = false
            stageState.postValue(WelcomeState.StageTwoSetUpAccountState)
        }
    }

    /**
    * Ends the Welcome Portal, updating the welcome status first when [updateWelcomeDb] is true.
    */
    fun finishWelcomePortal(updateWelcomeDb: Boolean) {
        if (updateWelcomeDb) {
            // FinishClick is posted only after the status update returns, so a failure there
            // reaches exceptionHandler and the portal stays open.
            viewModelScope.launch(exceptionHandler) {
                updateWelcomeStatusUseCase.updateStatus(dismissAuditRecord = false)
                _eventQueue.postValue(WelcomeEvent.FinishClick)
                analytics.trackEvent("WelcomeSuccess", "Continue")
            }
        } else {
            _eventQueue.postValue(WelcomeEvent.FinishClick)
            analytics.trackEvent("WelcomeMenu", "Skip")
        }
    }

    /**
     * Fetches and updates the overall progress followed by checking the state.
     *
     * @see checkStage2Progress
     */
    fun getWidgetsProgress() {
        viewModelScope.launch(exceptionHandler) {
            walletStatus.value = getWelcomePortalWidgetsProgressUseCase.now(Unit)
            checkStage2Progress()
        }
    }

    /**
     * Clicked on the card activation widget
     */
    fun onCardActivationClick() {
        _eventQueue.postValue(WelcomeEvent.CardActivationClick)
        viewModelScope.launch {
            analytics.trackEvent("WelcomeMenu", "CardActivation")
        }
    }

    /**
     * Marks the card activation widget as done and refreshes the progress through [getWidgetsProgress].
     */
    fun onCardActivationCompleted() {
        isLoading = true
        viewModelScope.launch {
            updateSingleWidgetUseCase.saveWidget(SingleWidget.CardActivation)
            // getWidgetsProgress launches its own coroutine and returns at once, so the next line
            // runs before the refreshed progress arrives.
            getWidgetsProgress()
            isLoading = false
        }
    }

    /**
     * Clicked the direct debit widget
     */
    fun onDirectDebitClick() {
        _eventQueue.postValue(WelcomeEvent.DirectDebitClick)
        viewModelScope.launch {
            analytics.trackEvent("WelcomeMenu", "DirectDebit")
        }
    }

    /**
     * Marks the direct debit widget as done and refreshes the progress through [getWidgetsProgress].
     */
    fun onDirectDebitCompleted() {
        isLoading = true
        viewModelScope.launch(exceptionHandler) {
            updateSingleWidgetUseCase.saveWidget(SingleWidget.DirectDebit)
            getWidgetsProgress()
            isLoading = false
        }
    }

    fun onEStatementClick() {
        _eventQueue.postValue(WelcomeEvent.EStatementClick)
        viewModelScope.launch {
            analytics.trackEvent("WelcomeMenu", "Statements")
            analytics.trackScreen(AnalyticConstants.ScreenNames.STATEMENT_PREF)
        }

    }


    fun onEStatementCompleted() {
        isLoading = true
        viewModelScope.launch(exceptionHandler) {
            updateSingleWidgetUseCase.saveWidget(SingleWidget.StatementPreferences)
            walletStatus.value = getWelcomePortalWidgetsProgressUseCase.now(Unit)
            checkStage2Progress()
            isLoading = false
        }
    }

    fun onResume() {
        viewModelScope.launch(exceptionHandler) {
            if (isResuming) {
                _googlePayEligibleLive.value = walletRepository.isReady()
                checkStage2Progress()
            }
            // Cleared whether or not it was set, so one return to the app triggers at most one
            // extra check.
            isResuming = false
        }
    }

    fun onStatementCompleted() {
        isLoading = true
        viewModelScope.launch(exceptionHandler) {
            updateSingleWidgetUseCase.saveWidget(SingleWidget.StatementPreferences)
            getWidgetsProgress()
            isLoading = false
        }
    }

    fun resetProgress() {
        progressPercent = 0
    }

    /**
     * Whether the card activation widget is available: the user needs the card activation permission
     * and the primary card must not be blocked ([primaryCardBlocked]).
     *
     * @see PermissionsProvider
     */
    fun isCardActivationAvailable(): Boolean {
        return userPermissions.isCardActivationEnabled() && primaryCardBlocked.not()
    }

    /**
     * Reads isGooglePayEnabled, which is a different permission from the isGooglePayAvailable
     * check used for the wallet button.
     */
    fun canShowGooglePay(): Boolean {
        return userPermissions.isGooglePayEnabled()
    }

    fun onCancelClick() {
        analytics.trackEvent("WelcomeMenu", "Cancel")
        // The Cancel event is logged here, and finishWelcomePortal then logs its own Continue
        // event.
        finishWelcomePortal(updateWelcomeDb = true)
    }

    /**
     * Uses Locale.ROOT so case mapping does not depend on the device locale. A missing account
     * summary or first name gives an empty string.
     */
    val cardNameLower: String
        get() =
            cardDetailsState.value?.getCustomerFirstName()
                ?.lowercase(Locale.ROOT)
                ?.capitalizeWithLocale(Locale.ROOT)
                .orEmpty()

    interface WelcomeEvent {
        /**
         * E-statement widget clicked
         */
        object EStatementClick : WelcomeEvent

        /**
         * Statement option clicked
         */
        object StatementClick : WelcomeEvent

        /**
         * Card activation widget clicked
         */
        object CardActivationClick : WelcomeEvent

        /**
         * Direct debit widget clicked
         */
        object DirectDebitClick : WelcomeEvent

        /**
         * Welcome portal finished
         */
        object FinishClick : WelcomeEvent
    }
}
