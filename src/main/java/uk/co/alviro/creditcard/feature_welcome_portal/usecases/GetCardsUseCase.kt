/*
 * Hands a parameterless suspend request straight to the marketing repository's consent lookup and
 * returns its result.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.usecases

import uk.co.alviro.creditcard.core.repo.MarketingRepository

class GetCardsUseCase(
    private val cardsRepository: MarketingRepository
) {
    suspend fun getCards(params: Unit) = cardsRepository.getMarketingConsent()
}
