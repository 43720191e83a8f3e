/*
 * Reads the card type from CardRepository synchronously, with no caching or conversion of its own.
 */
package cardtype

import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.repo.CardRepository

class GetAccountCardTypeUseCase(private val appRepository: CardRepository) {
    /**
     * The card type saved at login; the Unit parameter is unused.
     */
    fun execute(param: Unit): CardType = appRepository.getCardType()
}
