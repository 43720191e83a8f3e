package uk.co.alviro.creditcard.bip.usecase

import app.model.AccountSummary
import uk.co.alviro.creditcard.bip.AccountSummaryMapper

class GetInterestUseCase(private val responseMapper: AccountSummaryMapper) {
    /**
     * Maps the whole summary to an overview but returns only its repayment statement.
     */
    suspend fun map(accountSummary: AccountSummary) = responseMapper.toAccountOverview(accountSummary).repayment
}
