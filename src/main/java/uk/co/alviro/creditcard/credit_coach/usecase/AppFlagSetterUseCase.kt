/*
 * Forwards a Boolean flag unchanged to the card repository's setCardActive, adding no logic.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.core.repo.CardRepository

public class AppFlagSetterUseCase(private val appRepository: CardRepository) {

    public fun setAppFlag(flag: Boolean) {
        appRepository.setCardActive(flag)
    }
}
