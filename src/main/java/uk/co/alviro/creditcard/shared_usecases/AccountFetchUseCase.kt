/*
 * Passes the flag straight to the account repository's setAccountLocked and returns that call's
 * result.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.AccountRepository

class AccountFetchUseCase(private val accountRepository: AccountRepository) {
    suspend fun execute(empty: Boolean) =
        accountRepository.setAccountLocked(empty)
}
