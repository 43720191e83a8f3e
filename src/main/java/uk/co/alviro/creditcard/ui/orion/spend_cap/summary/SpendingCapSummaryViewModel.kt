/*
 * Loads the current spend cap and the account summary for the summary screen and exposes the
 * results as LiveData, together with loading, saving and error flags. loadSpendingCap and
 * disableSpendingCap both finish through reloadSpendingCap, and any exception is caught and posted
 * to error rather than thrown.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.summary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.SpendCap
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.bip.usecase.GetAccountSummaryUseCase
import uk.co.alviro.creditcard.bip.usecase.GetSpendCapUseCase
import uk.co.alviro.creditcard.bip.usecase.SetSpendCapUseCase
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel

class SpendingCapSummaryViewModel(
    private val getSpendCapUseCase: GetSpendCapUseCase,
    private val setSpendCapUseCase: SetSpendCapUseCase,
    private val getAccountSummaryUseCase: GetAccountSummaryUseCase
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val saving = MutableLiveData<Boolean>()
    val spendCap = MutableLiveData<SpendCap?>()
    /**
     * Keeps 50 until the first successful reload; only this class can change it.
     */
    var sliderMax: Int = 50
        private set
    val error = MutableLiveData<Exception?>(null)

    fun loadSpendingCap() {
        viewModelScope.launch {
            try {
                this@SpendingCapSummaryViewModel.loading.value = true
                reloadSpendingCap()
            } catch (e: Exception) {
                this@SpendingCapSummaryViewModel.error.value = e
            } finally {
                this@SpendingCapSummaryViewModel.loading.value = false
            }
        }
    }

    /**
     * sliderMax is set before spendCap is posted, so observers reacting to spendCap read the new
     * maximum. If either use case throws, spendCap keeps its old value.
     */
    private suspend fun reloadSpendingCap() {
        val spendingCap = getSpendCapUseCase.getSpendCap(true)
        val accountSummary = getAccountSummaryUseCase.getAccountSummary(false)
        // The maximum is the credit limit minus 50, but never below 50: a limit of 1000 gives 950,
        // and a limit of 80 gives 30, which is raised to 50. toInt drops any fraction.
        this@SpendingCapSummaryViewModel.sliderMax = maxOf(50f, accountSummary.getCreditLimit() - 50f).toInt()
        this@SpendingCapSummaryViewModel.spendCap.value = spendingCap
    }

    /**
     * The null is posted from a coroutine on viewModelScope rather than set directly.
     */
    fun clearErrors() {
        viewModelScope.launch {
            this@SpendingCapSummaryViewModel.error.value = null
        }
    }

    fun disableSpendingCap() {
        // If no cap has been loaded yet, the call returns without touching saving or error.
        val ourSpendCap = spendCap.value ?: return
        viewModelScope.launch {
            try {
                this@SpendingCapSummaryViewModel.saving.value = true
                // deactivate is called on the same object held in spendCap, and that object is
                // then saved. If the save throws, the reload is skipped and the exception goes to
                // error.
                ourSpendCap.deactivate()
                setSpendCapUseCase.execute(ourSpendCap)
                reloadSpendingCap()
            } catch (e: Exception) {
                this@SpendingCapSummaryViewModel.error.value = e
            } finally {
                this@SpendingCapSummaryViewModel.saving.value = false
            }
        }
    }
}
