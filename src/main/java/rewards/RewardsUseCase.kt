/*
 * Exposes rewards fetching as a suspending call that ignores its Unit parameter and delegates to
 * the repository.
 */
package rewards

import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.rewards.data.repository.RewardsRepository

class RewardsUseCase(
    private val repository: RewardsRepository
) {
    @Throws(GraphQLException::class)
    suspend fun fetchRewards(params: Unit) = repository.fetchRewards()
}
