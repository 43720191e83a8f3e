/*
 * Calls the repository's clearAccount and returns its result; the Unit argument goes unread.
 */
package app.usecase

import uk.co.alviro.creditcard.core.repo.AccountRepository

class FetchCardUseCase(
    private val repository: AccountRepository
) {
    suspend fun execute(request: Unit) =
        repository.clearAccount()
}
