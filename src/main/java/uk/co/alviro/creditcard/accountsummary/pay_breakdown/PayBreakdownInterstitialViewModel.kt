/*
 * Loads the figures for a payment breakdown screen into one shared PayBreakdownUIModel and reports
 * progress through a LiveData of State. getAccountSummary sets LOADING, reads the instalments
 * flag, then fetches account details and the latest statement balance and formats each into the
 * model. It ends in LOADED, or in ERROR if the fetching or formatting throws.
 * checkIfDirectDebitIsSetUp separately updates only the direct debit flag.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.accountsummary.R
import uk.co.alviro.creditcard.accountsummary.model.PayBreakdownUIModel
import uk.co.alviro.creditcard.accountsummary.model.PayBreakdownUIModel.State
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatIsoDate
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.CanShowInstalmentsUseCase
import uk.co.alviro.creditcard.shared_usecases.GetMostRecentStatementBalanceUseCase
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase

class PayBreakdownInterstitialViewModel(
    private val getWelcomePortalWidgetsProgressUseCase: WelcomeFetchUseCase,
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val getMostRecentStatementUseCase: GetMostRecentStatementBalanceUseCase,
    private val canShowInstalmentsUseCase: CanShowInstalmentsUseCase
) : BaseViewModel() {
    // region Model
    private val payBreakdownUiModel = PayBreakdownUIModel()

    /**
     * Written only by getAccountSummary and exposed through state as read-only LiveData.
     */
    private val mutableState = MutableLiveData<State>()
    private val state: LiveData<State> = mutableState
    // endregion

    fun checkIfDirectDebitIsSetUp() {
        viewModelScope.launch {
            try {
                val progress = getWelcomePortalWidgetsProgressUseCase.now(Unit)
                payBreakdownUiModel.isDDSetUP = progress.directDebit
            } catch (e: Exception) {
                // Errors are ignored; the model keeps its current direct debit flag
            }
        }
    }

    fun getAccountSummary(context: Context) {
        viewModelScope.launch {
            // Each state change goes to both the LiveData and the model, so both report the same
            // stage.
            mutableState.value = State.LOADING
            payBreakdownUiModel.setState(State.LOADING)

            // This read sits outside the try, so the instalments flag is set even when the account
            // fetch below fails.
            val instalmentsVisible = canShowInstalmentsUseCase.canShow(Unit)
            payBreakdownUiModel.isInstalmentsVisible = instalmentsVisible

            try {
                val accountDetails = getAccountDetailsUseCase.execute(true)
                val mostRecentStatementBalance = getMostRecentStatementUseCase.getMostRecentBalance(Unit)

                payBreakdownUiModel.paymentRequested = accountDetails.getPaymentRequested().formatAmount()

                // An empty due date skips formatIsoDate and leaves dueDate as an empty string.
                payBreakdownUiModel.dueDate = accountDetails.getPaymentDueDate()
                    .takeIf { it.isNotEmpty() }?.formatIsoDate("dd MMMM yyyy").orEmpty()

                payBreakdownUiModel.contractualMinPayment = accountDetails.getNextMinimumPayment().formatAmount()

                payBreakdownUiModel.recommendedExtraPayment = accountDetails.getRecommendedExtraPayment().formatAmount()

                // The flag depends on the formatted received text, but the info string below is
                // built either way; a null received date is passed to the string as null.
                payBreakdownUiModel.hasLastPayment = accountDetails.getLastPaymentReceivedFormatted().isNotEmpty()
                payBreakdownUiModel.lastPaymentReceivedInfo = context.getString(
                    R.string.pay_breakdown_last_payment_info,
                    accountDetails.getLastPaymentFormatted(),
                    accountDetails.getLastPaymentReceivedDate()?.formatIsoDate("dd MMMM yyyy"))

                // A null statement balance gives an empty string.
                payBreakdownUiModel.mostRecentStatementBalance = mostRecentStatementBalance?.formatAmount().orEmpty()

                payBreakdownUiModel.currentBalance = accountDetails.getCurrentBalance().formatAmount()

                // LOADED is set only after every field is written, so observers see a complete
                // model.
                mutableState.value = State.LOADED
                payBreakdownUiModel.setState(State.LOADED)
            } catch (e: Exception) {
                // Fields written before the failure keep their new values.
                mutableState.value = State.ERROR
                payBreakdownUiModel.setState(State.ERROR)
            }
        }
    }

    /**
     * Returns the same instance on every call, and its fields change in place.
     */
    fun getPayBreakdownUiModel() : PayBreakdownUIModel {
        return payBreakdownUiModel
    }

    fun getState() = state
}
