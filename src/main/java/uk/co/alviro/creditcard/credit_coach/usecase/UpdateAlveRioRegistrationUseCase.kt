/*
 * Sends registration update data to the repository's updateRegistration and returns its Boolean
 * result; GraphQLException is declared via @Throws, so Java callers see it as a checked exception.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.android.dataclasses.alverio.AlveRioUpdateUserRegistrationRequestData
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class UpdateAlveRioRegistrationUseCase(
        private val alveRioRepository: AlveRioRepository
) {
    @Throws(GraphQLException::class)
    public suspend fun updateAlveRioRegistration(data: AlveRioUpdateUserRegistrationRequestData): Boolean = alveRioRepository.updateRegistration(data)
}
