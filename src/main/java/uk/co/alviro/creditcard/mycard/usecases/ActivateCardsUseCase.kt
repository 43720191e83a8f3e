/*
 * Wraps the activation code in an ActivateCardsRequest and asks the card repository to activate
 * it, treating a null reply as failure.
 */
package uk.co.alviro.creditcard.mycard.usecases

import app.network.schema.ActivateCardsRequest
import uk.co.alviro.creditcard.mycard.repository.CardRepository

class ActivateCardsUseCase(private val cardsRepository: CardRepository) {
    suspend fun activateCards(code: String): Boolean {
        val event = ActivateCardsRequest(code)
        return cardsRepository.activateCard(event) ?: false
    }
}
