/*
 * Holds the interstitial's state: cardDisplayName, which the activity assigns, and a loading flag
 * that the activity observes. addToGoogleWallet fetches the card data through the use case and
 * then opens the payment sheet on the IO dispatcher, and navigateToMain forwards to the app
 * navigator.
 */
package uk.co.alviro.creditcard.gpay.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webview2.WebViewEventListener
import app.model.PaymentCardData
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase

class WalletLoadInterstitialViewModel(
    private val getOPCUseCase: FeatureDataSyncUseCase,
    private val googlePayManager: PaymentSheetRepository,
    private val logger: WebViewEventListener,
    private val navigator: AppNavigator,
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    lateinit var cardDisplayName: String

    /**
     * A null activity returns without touching loading. Otherwise loading stays true across both
     * the fetch and the sheet, any Exception from either step is logged instead of rethrown, and
     * finally resets loading to false.
     */
    fun addToGoogleWallet(activity: FragmentActivity?) {
        if (activity == null) return
        viewModelScope.launch {
            try {
                // Assigning value directly works because viewModelScope runs on the main
                // dispatcher, and only the sheet call moves to IO.
                loading.value = true
                val opc = getOPCUseCase.execute(false)
                googlePayPushProvision(activity, opc)
            } catch (e: Exception) {
                logger.logError(e)
            } finally {
                loading.value = false
            }
        }
    }

    private suspend fun googlePayPushProvision(activity: FragmentActivity, opc: PaymentCardData) {
        withContext(Dispatchers.IO) {
            // This reads cardDisplayName, so it throws if the name was never assigned, and the
            // caller's catch logs that error.
            googlePayManager.showPaymentSheet(activity, opc.paymentCard, cardDisplayName)
        }
    }

    fun navigateToMain(activity: FragmentActivity) {
        navigator.navigateTo(
            activity,
            AppNavigator.Destination.MAIN_TAB_LAUNCH_FROM_LOGIN_ACTIVITY,
            activity = activity
        )
    }
}
