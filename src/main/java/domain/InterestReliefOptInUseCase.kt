/*
 * invoke ignores its Unit argument and returns whatever optIn reports, suspending until it
 * answers.
 */
package domain

import uk.co.alviro.creditcard.interest_relief.repository.InterestReliefDataSource

/** Opts the customer in to interest relief; true once the offer is taken up. */
class InterestReliefOptInUseCase(private val dataSource: InterestReliefDataSource) {
    suspend operator fun invoke(params: Unit): Boolean = dataSource.optIn()
}
