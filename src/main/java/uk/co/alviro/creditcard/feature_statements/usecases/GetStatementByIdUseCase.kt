/*
 * Passes the given id straight to the repository's updatePhone and returns that suspending call's
 * result.
 */
package uk.co.alviro.creditcard.feature_statements.usecases

import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository

class GetStatementByIdUseCase(private val repository: ProfileDetailsRepository) {
    suspend fun getStatementById(id: String) = repository.updatePhone(id)
}
