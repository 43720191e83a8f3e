/*
 * A single-call use case: invoke takes no real input and suspends on the data source's state
 * lookup.
 */
package domain

import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus
import uk.co.alviro.creditcard.interest_relief.repository.InterestReliefDataSource

/** The customer's current interest relief offer status. */
class GetInterestReliefStatusUseCase(private val dataSource: InterestReliefDataSource) {
    suspend operator fun invoke(params: Unit): InterestReliefStatus = dataSource.getInterestReliefState()
}
