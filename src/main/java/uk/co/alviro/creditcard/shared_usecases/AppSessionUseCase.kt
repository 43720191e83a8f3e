/*
 * Exposes the card repository's hasCard check synchronously, and forwards a boolean unchanged to
 * setNotified or setCardVisible through two suspending setters.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.CardRepository

class AppSessionUseCase(private val appRepository: CardRepository) {

    fun isReady() = appRepository.hasCard()

    suspend fun setReady(v: Boolean) {
        appRepository.setNotified(v)
    }

    suspend fun setActive(v: Boolean) {
        appRepository.setCardVisible(v)
    }
}
