/*
 * Asks the local card store for the user id, then returns whatever card details the repository
 * gives for the supplied input.
 */
package uk.co.alviro.creditcard.mycard.usecases

import app.network.schema.CardInput
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.mycard.repository.CardRepository

class RefreshCardsUseCase(
    private val database: LocalCardDataStore,
    private val repository: CardRepository
) {

    /**
     * Lets Java callers see the GraphQLException that the calls below may throw.
     */
    @Throws(GraphQLException::class)
    suspend fun refreshCards(params: CardInput): Any? {
        database.getUserId()
        return repository.getCardDetails(params)
    }
}
