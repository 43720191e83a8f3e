/*
 * Backs a card details screen through LiveData fields. On creation it loads the account summary
 * into cardSummary once, reads the biometric toggle, and then keeps walletAvailable in step with
 * the wallet repository by collecting its state flow for the life of the view model. User actions
 * (showing the CVV, switching biometrics, adding the card to a wallet, logging out) each launch a
 * coroutine in viewModelScope and report back through loading, cvv, error or walletAdded.
 * addingToWallet is plain shared state that the screen reads and sets through the accessor
 * methods, and that resetWalletAdded clears.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ActivityNavigator
import app.model.AccountSummary
import app.model.CardDetails
import app.model.CvvDetails
import app.model.PaymentCardData
import app.config.FeatureToggles
import app.permissions.PermissionsProvider
import app.webview2.WebViewEventListener
import dispatch.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import uk.co.alviro.creditcard.bip.usecase.GetAccountSummaryUseCase
import uk.co.alviro.creditcard.core.repo.FeatureToggle2
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.ClipboardPreferences
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase

class ViewCardViewModel(
    private val getAccountSummaryUseCase: GetAccountSummaryUseCase,
    private val getCVVUseCase: AccountLoadUseCase,
    private val featureToggles: FeatureToggles,
    private val walletRepository: UiStateRepository,
    private val getOPCUseCase: FeatureDataSyncUseCase,
    private val googlePayManager: PaymentSheetRepository,
    private val appState: AppState,
    private val storeBoundTokenWhenBioEnabledUseCase: EnableFeaturesUseCase,
    private val resetBioStateUseCase: DisableFeaturesUseCase,
    private val privateStore: ClipboardPreferences,
    private val permissionsProvider: PermissionsProvider,
    private val dispatchers: Dispatchers,
    private val acquisitionActivityProvider: ActivityNavigator,
    private val logger: WebViewEventListener
) : BaseViewModel() {

    /**
     * Set to true once a wallet add starts. Only setAddingToWallet and resetWalletAdded set it
     * back to false, and a failed add leaves it unchanged.
     */
    private var addingToWallet = false
    val biometricsEnabled = MutableLiveData<Boolean>()
    val walletAvailable = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val cvv = MutableLiveData<CvvDetails>()
    val error = MutableLiveData<Exception>()
    val cardSummary = MutableLiveData<CardDetails>()
    /**
     * Starts as true until refreshBiometricsOption reads the value from the permissions provider.
     */
    val biometricsOption = MutableLiveData<Boolean>(true)
    val permissionGranted = MutableLiveData<Boolean>(false)
    val walletAdded = MutableLiveData<Boolean>(false)

    /**
     * getCardDetails and checkIfBiometricsEnabled each launch their own coroutine, so they don't
     * delay the wallet steps. The collect at the end suspends for as long as the flow keeps
     * emitting, so no step placed after it would run.
     */
    init {
        viewModelScope.launch {
            getCardDetails()
            checkIfBiometricsEnabled()
            if (FeatureToggle2.isEnabled()) {
                walletRepository.setRefreshing(false)
            }
            // Seeded before collecting so the screen has a value even if the flow never emits.
            walletAvailable.value = walletRepository.isReady()
            walletRepository.observeState().collect {
                AppLogger.log("Status of wallet load changed")
                // Switches to the main dispatcher so that setting value happens on the main
                // thread, wherever the flow emits.
                withContext(dispatchers.main()) {
                    walletAvailable.value = walletRepository.isReady()
                }
            }
        }
    }

    private fun buildCardDetails(it: AccountSummary) = CardDetails(
        it.getCardNumber(),
        it.getCustomerSignatureName(),
        it.getCardExpiryDate(),
        it.getAprDecimal()
    )

    private suspend fun addToWallet(activity: FragmentActivity, opc: PaymentCardData) {
        withContext(dispatchers.main()) {
            googlePayManager.showPaymentSheet(activity, opc.paymentCard, "Sample Retail Credit Card")
        }
    }

    private fun checkIfBiometricsEnabled() {
        viewModelScope.launch {
            biometricsEnabled.value = featureToggles.isBiometricEnabled()
        }
    }

    /**
     * Returns early only after a summary has arrived. While a first load is still running,
     * cardSummary is null, so a second call starts another request. Failures go to error rather
     * than being thrown. loading is posted false in finally on both success and failure.
     */
    fun getCardDetails() {
        if (cardSummary.value != null) {
            return
        }
        viewModelScope.launch {
            try {
                loading.postValue(true)
                getAccountSummaryUseCase.getAccountSummary(reload = false).also {
                    cardSummary.postValue(buildCardDetails(it))
                }
            } catch (exception: Exception) {
                error.postValue(exception)
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun isAddingToWallet(): Boolean = addingToWallet

    /**
     * Chat is cleared only after awaitResult returns.
     */
    fun logout() {
        viewModelScope.launch {
            acquisitionActivityProvider.awaitResult()
            appState.clearChatOnLogOut()
        }
    }

    fun onBiometricsOptionChanged(enabled: Boolean) {
        viewModelScope.launch {
            if (enabled) {
                storeBoundTokenWhenBioEnabledUseCase.enableFeatures(Unit)
            } else {
                resetBioStateUseCase.disableFeatures(Unit)
            }
        }
    }

    /**
     * Failures are only logged. cvv keeps its previous value, and nothing is posted to error.
     */
    fun onGetCvv() {
        viewModelScope.launch {
            try {
                getCVVUseCase.execute(false).also {
                    cvv.postValue(it)
                }
            } catch (throwable: Exception) {
                logger.logError(throwable)
            }
        }
    }

    fun setAddingToWallet(value: Boolean) {
        addingToWallet = value
    }

    fun lockPrivateStore() {
        privateStore.setShouldClearClipboard(true)
    }

    fun isWalletReady(): Boolean {
        return walletRepository.isReady()
    }

    /**
     * Does nothing, and leaves loading untouched, when the activity is null or payments are
     * unavailable.
     */
    fun addToWallet(activity: FragmentActivity?) {
        if (activity != null && googlePayManager.isPaymentAvailable()) {
            viewModelScope.launch {
                loading.value = true
                // With the toggle on, this waits 2000 ms on the io dispatcher, resets the payment
                // sheet and posts the success values. return@launch then skips the use case path
                // and its finally block.
                if (FeatureToggle2.isEnabled()) {
                    addingToWallet = true
                    withContext(dispatchers.io()) {
                        delay(2000)
                        googlePayManager.resetPaymentSheet()
                        loading.postValue(false)
                        walletAvailable.postValue(true)
                        walletAdded.postValue(true)
                    }
                    return@launch
                }
                // Fetches the payment card data first, so addingToWallet is set only if the fetch
                // succeeds. The sheet is then shown on the main dispatcher, and loading is cleared
                // in finally either way.
                try {
                    getOPCUseCase.execute(false).also {
                        addingToWallet = true
                        addToWallet(activity, it)
                    }
                } catch (throwable: Exception) {
                    logger.logError(throwable)
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    fun refreshPermissionGranted() {
        permissionGranted.value = permissionsProvider.isEthocaEnabled()
    }

    fun refreshBiometricsOption() {
        biometricsOption.value = permissionsProvider.isCardDetailsInAppEnabled()
    }

    /**
     * Clears both the flag and walletAdded, so a later add can be reported again.
     */
    fun resetWalletAdded() {
        addingToWallet = false
        walletAdded.value = false
    }

}
