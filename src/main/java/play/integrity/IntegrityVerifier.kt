/*
 * Implements IntegrityHelper by running the integrity use case with no input, suspending until it
 * completes.
 */
package play.integrity

import uk.co.alviro.creditcard.play_integrity.usecase.VerifyIntegrityUseCase

internal class IntegrityVerifier(private val useCase: VerifyIntegrityUseCase): IntegrityHelper {
    override suspend fun verify() {
        useCase.execute(Unit)
    }

}
