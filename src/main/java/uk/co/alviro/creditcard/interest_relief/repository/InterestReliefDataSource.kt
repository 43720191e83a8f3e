/*
 * Both calls suspend, so they must run in a coroutine; optIn reports its outcome as a Boolean.
 */
package uk.co.alviro.creditcard.interest_relief.repository

import uk.co.alviro.creditcard.interest_relief.model.InterestReliefStatus

/** The customer's interest relief offer: its current state, and opting in to it. */
interface InterestReliefDataSource {
    suspend fun getInterestReliefState(): InterestReliefStatus

    suspend fun optIn(): Boolean
}
