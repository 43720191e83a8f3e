/*
 * Answers with AccountRepository.hasAccount(), asking the repository on every execute call and
 * keeping nothing here.
 */
package uk.co.alviro.creditcard.usecase

import uk.co.alviro.creditcard.core.repo.AccountRepository

/**
 * Whether the cached account is in PD36, false until account details are cached.
 * The Unit parameter is unused.
 */
class AccountFlagFourUseCase(private val accountRepository: AccountRepository) {
    fun execute(param: Unit): Boolean = accountRepository.hasAccount()
}
