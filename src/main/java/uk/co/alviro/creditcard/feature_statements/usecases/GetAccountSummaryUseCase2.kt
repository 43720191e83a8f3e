/*
 * Wraps one repository call: getAccountSummary ignores its Unit argument and returns
 * fetchProfileDetails() unchanged.
 */
package uk.co.alviro.creditcard.feature_statements.usecases

import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository

class GetAccountSummaryUseCase2(private val repository: ProfileDetailsRepository) {
    suspend fun getAccountSummary(param: Unit) = repository.fetchProfileDetails()
}
