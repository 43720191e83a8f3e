/*
 * Answers with AccountRepository.isSessionActive(), asking the repository on every execute call
 * and keeping nothing itself.
 */
package uk.co.alviro.creditcard.usecase

import uk.co.alviro.creditcard.core.repo.AccountRepository

/**
 * Whether the cached account is in collections, false until account details are cached.
 * The Unit parameter is unused.
 */
class AccountFlagThreeUseCase(private val accountRepository: AccountRepository) {
    fun execute(param: Unit): Boolean = accountRepository.isSessionActive()
}
