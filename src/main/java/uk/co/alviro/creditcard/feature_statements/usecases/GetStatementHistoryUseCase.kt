/*
 * Ignores its Unit argument and returns the repository's fetchDocuments() result unchanged, as a
 * suspending call.
 */
package uk.co.alviro.creditcard.feature_statements.usecases

import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository

class GetStatementHistoryUseCase(private val repository: ProfileDetailsRepository) {
    suspend fun getStatementHistory(param: Unit) = repository.fetchDocuments()
}
