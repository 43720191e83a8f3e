/*
 * Runs a synchronous refresh on the card repository and returns nothing.
 */
package uk.co.alviro.creditcard.shared_usecases

import uk.co.alviro.creditcard.core.repo.CardRepository

class AppResetUseCase(private val appRepository: CardRepository) {
    fun clearAppData(param: Unit) {
        appRepository.refresh()
    }
}
