/*
 * Invoking this clears the AlveRio repository's cache; the Unit argument is ignored.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class ClearAlveRioUseCase(private val alveRioRepository: AlveRioRepository) {
    public operator fun invoke(param: Unit) {
        alveRioRepository.clearCache()
    }
}
