/*
 * Forwards the flag unchanged to the repository's setCardActivated and returns the resulting
 * screen data, which may be null.
 */
package uk.co.alviro.creditcard.mycard.usecases

import app.model.MyCardScreenData
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.mycard.repository.CardRepository

class SetCardsBlockedUseCase(private val repository: CardRepository){

    @Throws(GraphQLException::class)
    suspend fun setCardsBlocked(isActivated: Boolean): MyCardScreenData? {
        return repository.setCardActivated(isActivated)
    }
}
