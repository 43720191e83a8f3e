/*
 * Saves the given spend cap through the repository's saveAccountDetails, with no checks or mapping
 * here.
 */
package uk.co.alviro.creditcard.bip.usecase

import app.model.SpendCap
import uk.co.alviro.creditcard.core.repo.AccountRepository

class SetSpendCapUseCase(private val accountRepository: AccountRepository) {
    suspend fun execute(spendCap: SpendCap) {
        accountRepository.saveAccountDetails(spendCap)
    }
}
