/*
 * Loads the account summary and copies three cashback amounts, each formatted as currency, into a
 * state object that the cashback dialog binds to. Failures are only logged, so the state keeps
 * whatever values it last held.
 */
package uk.co.alviro.creditcard.accountsummary.cashback

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import app.model.AccountDetailsSummary
import accountsummary.AccountSummaryState
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase

class CashbackInterstitialViewModel(
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val logger: WebViewEventListener
) : BaseViewModel() {

    val cashbackUiModel = AccountSummaryState()

    fun getCashbackData() {
        viewModelScope.launch {
            try {
                val account: AccountDetailsSummary = getAccountDetailsUseCase.execute(true)
                val earnedSinceLastStatement =
                    account.getEarnedSinceLastStatement().formatCurrency()
                cashbackUiModel.earnedSinceLastStatement = earnedSinceLastStatement
                cashbackUiModel.carriedOver = account.getCarriedOver().formatCurrency()
                cashbackUiModel.totalCashback = account.getTotalCashback().formatCurrency()

            } catch (e: Exception) {
                // If a later getter throws, the fields assigned before it keep their new values
                // while the rest keep their old ones.
                logger.logError(e)
            }
        }
    }
}
