/*
 * Holds the tips screen's display type, Orion state and one-shot tip events as LiveData for the
 * view to observe. setup casts the two Serializable arguments, falling back to help and support
 * when either is null or of another type, and publishes the display type at once. The chosen Orion
 * state is published only when showCurrentOrionState is called, so setup must run before it.
 */
package uk.co.alviro.creditcard.bip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import uk.co.alviro.creditcard.bip.fragment.TipType
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.navigation.DisplayType

class BipTipsViewModel : BaseViewModel() {

    private val displayTypeData: MutableLiveData<DisplayType> = MutableLiveData()

    val displayType: LiveData<DisplayType> = displayTypeData

    private val orionStateData: MutableLiveData<OrionState> = MutableLiveData()

    val orionState: LiveData<OrionState> = orionStateData

    private val tipTypeData: MutableLiveData<TipType?> = MutableLiveData()

    val tipType: LiveData<TipType?> = tipTypeData

    private fun showTip(type: TipType) {
        // Setting the tip and then null makes each tip a one-shot event: active observers get both
        // values in turn, while an observer that attaches later sees only null.
        tipTypeData.value = type
        tipTypeData.value = null // Reset to null
    }

    private var selectedDisplayType: DisplayType? = null
    private var selectedOrionState: OrionState? = null

    fun setup(
        display: Serializable?,
        orion: Serializable?
    ) {
        val type = display as? DisplayType ?: DisplayType.HELP_AND_SUPPORT
        selectedDisplayType = type
        selectedOrionState = orion as? OrionState ?: OrionState.HELP_AND_SUPPORT
        displayTypeData.value = type
    }

    fun showAccountSummaryTip() {
        showTip(TipType.ACCOUNT_SUMMARY)
    }

    fun showCurrentOrionState() {
        // Before setup runs, this emits null.
        orionStateData.value = selectedOrionState
    }

    fun showAccountSummaryState() {
        orionStateData.value = OrionState.ACCOUNT_SUMMARY
    }

    fun showDirectDebitTip() {
        showTip(TipType.DIRECT_DEBIT)
    }

    fun showMakingPaymentsTip() {
        showTip(TipType.MAKING_PAYMENTS)
    }

    fun showMyAccountTip() {
        showTip(TipType.MY_ACCOUNT)
    }

    fun showSpendingCapsTip() {
        showTip(TipType.SPENDING_CAPS)
    }
}
