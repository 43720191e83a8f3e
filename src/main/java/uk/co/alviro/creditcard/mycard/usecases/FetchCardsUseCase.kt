package uk.co.alviro.creditcard.mycard.usecases

import kotlin.r_2
import uk.co.alviro.creditcard.mycard.repository.CardRepository

class FetchCardsUseCase(private val repository: CardRepository){

    suspend fun fetchCards(params: r_2): Any? {
        // params is not used; the status request takes no input.
        return repository.getCardStatus()
    }
}
