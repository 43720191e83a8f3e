/*
 * Holds the pay tab's row visibility flags in a MireTroModel and publishes the rows' sections with
 * their remote-config URLs. refresh sets every flag from user permissions, publishes the sections,
 * and then starts a coroutine that may later hide the Direct Debit row once account details
 * arrive. The track methods send analytics events that share the "pay_" prefix.
 */
package uk.co.alviro.creditcard.ui.main.pay

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.webview2.WebViewEventListener
import kotlinx.coroutines.launch
import miretro.MireTroModel
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase

/**
 * The legacy pay tab: the web pages its rows open, and which rows show. Making a payment opens the
 * native payment screen when native payments are on.
 */
class PayViewModel(
    private val userPermissions: PermissionsProvider,
    private val remoteConfig: RemoteConfig,
    private val analytics: Analytics,
    private val getAccountFullDetailsUseCase: AccountFetchUseCase,
    private val logger: WebViewEventListener,
) : BaseViewModel() {

    /** Row visibility, observed by the pay layout's binding. */
    val buttonState = MireTroModel()

    private val mutableSections = MutableLiveData<List<SectionItem>>()
    val sections: LiveData<List<SectionItem>> = mutableSections

    fun refresh() {
        with(buttonState) {
            shouldShowNativePaymentByCard = userPermissions.isNativePaymentsEnabled()
            // Card and Direct Debit start visible. Direct Debit may be turned off later by the
            // account check below.
            shouldShowPayByCard = true
            shouldShowDirectDebit = true
            shouldShowMoneyTransfer = userPermissions.isMoneyTransfersEnabled()
            shouldShowBalanceTransfer = userPermissions.isBalanceTransfersEnabled()
            // Derived from the two flags set just above, so it must stay below them. With both
            // transfers off, the group is hidden as well.
            shouldShowTransferServicesGroup = shouldShowMoneyTransfer || shouldShowBalanceTransfer
        }
        // Each section pairs its row with a URL looked up in remote config by key. Observers
        // receive the rows in this order.
        mutableSections.value = listOf(
            SectionItem(Section.MAKE_A_PAYMENT, remoteConfig.getUrl("make_a_payment")),
            SectionItem(Section.SET_UP_DD, remoteConfig.getUrl("direct_debit")),
            SectionItem(Section.BALANCE_TRANSFER, remoteConfig.getUrl("balance_transfer")),
            SectionItem(Section.MONEY_TRANSFER, remoteConfig.getUrl("money_transfer")),
        )
        // This runs after the flags are set, so Direct Debit shows as visible until the account
        // answers. A failure is only logged and leaves the row shown.
        viewModelScope.launch {
            try {
                // A customer who already pays by Direct Debit has nothing to set up.
                buttonState.shouldShowDirectDebit = !getAccountFullDetailsUseCase.execute(false).getHasDirectDebit()
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    /**
     * The event name is the prefix followed by the label; for example, the label "dd" gives
     * "pay_dd".
     */
    fun trackButtonClick(label: String) {
        analytics.trackEvent("$EVENT_PREFIX$label")
    }

    fun trackPayOnline() {
        analytics.trackEvent("${EVENT_PREFIX}pay_online")
    }

    fun trackPayOnlineInfo() {
        analytics.trackEvent("${EVENT_PREFIX}pay_online_info")
    }

    companion object {
        private const val EVENT_PREFIX = "pay_"
    }
}
