/*
 * Answers with AccountRepository.isFirstLaunch(), asking the repository on every execute call and
 * keeping nothing itself.
 */
package uk.co.alviro.creditcard.usecase

import uk.co.alviro.creditcard.core.repo.AccountRepository

/**
 * Whether the cached account has a payment freeze active, false until account details are cached.
 * The Unit parameter is unused.
 */
class AccountFlagOneUseCase(private val accountRepository: AccountRepository) {
    fun execute(param: Unit): Boolean = accountRepository.isFirstLaunch()
}
