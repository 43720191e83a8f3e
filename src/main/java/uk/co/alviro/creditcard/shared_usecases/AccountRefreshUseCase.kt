/*
 * Passes the boolean straight to the account repository's setBiometricEnabled and returns that
 * call's result.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.AccountRepository

class AccountRefreshUseCase(private val accountRepository: AccountRepository) {
    suspend fun execute(id: Boolean) =
        accountRepository.setBiometricEnabled(id)
}
