/*
 * Returns the result of the account repository's refreshAccount; the Unit argument carries no
 * data.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.AccountRepository

class AccountLookupUseCase(private val accountRepository: AccountRepository) {
    suspend fun execute(id: Unit) =
        accountRepository.refreshAccount()
}
