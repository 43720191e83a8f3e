/*
 * Writes a flag through the card repository's setBlocked and reads one back through a different
 * call.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.core.repo.CardRepository

public class AppFlagUseCase(private val appRepository: CardRepository) {

    public fun setAppFlag(flag: Boolean) {
        appRepository.setBlocked(flag)
    }

    /**
     * Reads isCardActive, not the value setBlocked writes.
     */
    public fun isAppFlagSet(): Boolean = appRepository.isCardActive()
}
