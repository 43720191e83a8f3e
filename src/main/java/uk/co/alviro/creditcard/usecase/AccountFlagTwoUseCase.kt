/*
 * Answers with AccountRepository.isAccountLocked(), asking the repository on every execute call
 * and keeping nothing itself.
 */
package uk.co.alviro.creditcard.usecase

import uk.co.alviro.creditcard.core.repo.AccountRepository

/**
 * Whether the cached account has a payment match active, false until account details are cached.
 * The Unit parameter is unused.
 */
class AccountFlagTwoUseCase(private val accountRepository: AccountRepository) {
    fun execute(param: Unit): Boolean = accountRepository.isAccountLocked()
}
