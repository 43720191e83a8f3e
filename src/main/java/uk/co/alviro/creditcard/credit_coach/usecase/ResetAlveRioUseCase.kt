/*
 * Invoking this returns the repository's fetchTermsStatus result, an AlveRioStep type nested in
 * AlveRioRepositoryImpl; the Unit argument is ignored.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepositoryImpl
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class ResetAlveRioUseCase(
        private val repository: AlveRioRepository
) {
    public suspend operator fun invoke(unit: Unit): AlveRioRepositoryImpl.AlveRioStep = repository.fetchTermsStatus()
}
