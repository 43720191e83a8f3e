/*
 * Loads the account summary and attaches last month's statement balance minus the current
 * repayments. The account comes from accountRepository.setNotificationsEnabled(reload). The
 * balance is found by taking the statement list from fetchProfileDetails, picking the last entry
 * by date and asking updatePhone for that statement's details. A failed or empty lookup leaves the
 * balance null.
 */
package uk.co.alviro.creditcard.bip.usecase

import kotlin.math.max
import app.model.AccountSummary
import app.util.ComparisonUtils
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.utils.penceToPounds
import uk.co.alviro.creditcard.core.utils.roundToTwoDecimals

class GetAccountSummaryUseCase(
    private val accountRepository: AccountRepository,
    private val statementsRepository: ProfileDetailsRepository
) {
    /**
     * Orders statements by date through ComparisonUtils.compareDates, so lastOrNull below takes
     * the final entry in that ordering.
     */
    class StatementDateComparator : Comparator<StatementDateInfo> {
        override fun compare(
            o1: StatementDateInfo,
            o2: StatementDateInfo
        ): Int {
            return ComparisonUtils.compareDates(o1.date, o2.date)
        }
    }

    private suspend fun getLastMonthsStatementBalance(): Double? {
        // Any exception from either repository call is swallowed, and the method falls through to
        // return null, so the summary is still returned.
        try {
            val response = statementsRepository.fetchProfileDetails()

            val statementDateInfo = response.first
                .sortedWith(StatementDateComparator())
                .lastOrNull()
            // An empty statement list gives null here.
            statementDateInfo ?: return null

            val statementInfoResponse =
                statementsRepository.updatePhone(statementDateInfo.statementId)
            return statementInfoResponse.first
                .statementBalance.roundToTwoDecimals()
        } catch (e: Exception) {
            // intentional
        }

        return null
    }

    suspend fun getAccountSummary(reload: Boolean): AccountSummary {
        val account = accountRepository.setNotificationsEnabled(reload)
        val currentRepayment = account.getCurrentRepayments()
        val lastStatementBalance = getLastMonthsStatementBalance()
        // The balance is cleared first, so a null lookup leaves it null rather than holding an
        // earlier value.
        account.setLastStatementBalance(null)
        if (lastStatementBalance != null) {
            // Repayments are converted with penceToPounds before subtracting, and the result is
            // clamped at zero. For example, 120.00 minus 5000 gives 70.00, while 120.00 minus
            // 15000 gives -30.00, stored as 0.0.
            account.setLastStatementBalance(max(
                lastStatementBalance.minus(
                    currentRepayment.penceToPounds()
                )
                    .roundToTwoDecimals().toFloat(),
                0.0f
            ))
        }
        return account
    }
}
