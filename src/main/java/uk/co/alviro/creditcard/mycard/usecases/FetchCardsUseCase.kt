/*
 * Returns the repository's card status as activation screen data, or null; the Unit parameter is
 * never read.
 */
package uk.co.alviro.creditcard.mycard.usecases

import app.cardactivation.CardActivationScreenData
import uk.co.alviro.creditcard.mycard.repository.CardRepository

class FetchCardsUseCase(private val repository: CardRepository){

    suspend fun fetchCards(params: Unit): CardActivationScreenData? {
        return repository.getCardStatus()
    }
}
