/*
 * Builds the balance breakdown shown to the user: one coroutine fetches the unstatemented
 * transactions and then the account summary, sums pending charges and pending payments separately,
 * and writes the formatted results into a shared UI model. The UI model's state moves to LOADING
 * first, then to LOADED on success, or to NO_CONNECTION or ERROR on failure. Each call to
 * getBalanceAndPendingTransactions starts a new coroutine that overwrites the same model.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown

import androidx.lifecycle.viewModelScope
import app.model.AccountDetailsSummary
import kotlinx.coroutines.launch
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.accountsummary.model.BalanceBreakdownUIModel
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase

class BalanceBreakdownViewModel(
    private val getUnStatementedTransactionsUseCase: GetUnStatementedTransactionsUseCase,
    private val getAccountDetailsUseCase: AccountRefreshUseCase
) : BaseViewModel() {

    /**
     * The view observes this single instance, so every load writes into it rather than replacing
     * it.
     */
    val uiModel = BalanceBreakdownUIModel()

    fun getBalanceAndPendingTransactions() {
        viewModelScope.launch {
            val transactions: List<StatementTransaction>
            val account: AccountDetailsSummary
            var pendingTransactions = 0.0
            var pendingPayments = 0.0
            uiModel.setState(BalanceBreakdownUIModel.State.LOADING)

            try {
                // Transactions are fetched before the account; if either call throws, no amount
                // fields are written and only the state changes.
                transactions = getUnStatementedTransactionsUseCase.getUnStatementedTransactions(Unit)
                account = getAccountDetailsUseCase.execute(false)

                // Pending charges are positive amounts, pending payments negative ones
                transactions.forEach { transaction ->
                    if (transaction.category == TransactionCategory.PENDING && transaction.amount > 0) {
                        pendingTransactions += transaction.amount
                    }
                    if (transaction.category == TransactionCategory.PENDING && transaction.amount < 0) {
                        pendingPayments += transaction.amount
                    }
                }

                uiModel.currentBalance = account.getCurrentBalance().formatCurrency()
                // Pending payments are negative, so they lower the total. For example, a current
                // balance of 100.0 with charges of 30.0 and payments of -20.0 gives a total of
                // 110.0.
                uiModel.totalBalance =
                    (account.getCurrentBalance() + pendingPayments + pendingTransactions).formatCurrency()
                uiModel.pendingPayments = pendingPayments.formatCurrency()
                uiModel.pendingTransactions = pendingTransactions.formatCurrency()
                uiModel.setState(BalanceBreakdownUIModel.State.LOADED)

            } catch (e: Exception) {
                // Only exceptions of type Connection map to NO_CONNECTION; every other exception
                // maps to ERROR.
                if (e is Connection) {
                    uiModel.setState(BalanceBreakdownUIModel.State.NO_CONNECTION)
                } else {
                    uiModel.setState(BalanceBreakdownUIModel.State.ERROR)
                }
            }
        }
    }
}
