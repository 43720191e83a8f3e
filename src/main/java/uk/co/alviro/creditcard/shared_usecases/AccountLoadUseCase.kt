/*
 * Asks the account repository to load the account and returns that call's result unchanged.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.AccountRepository

class AccountLoadUseCase(private val accountRepository: AccountRepository) {
    suspend fun execute(includeTransactions: Boolean) =
        accountRepository.loadAccount()
}
