/*
 * Combines a retry-count gate with the button eligibility check, and turns any exception from
 * either one into false.
 */
package uk.co.alviro.creditcard.gpay.usecase

import app.model.GooglePayEligibilityInput
import uk.co.alviro.creditcard.core.repo.UiStateRepository

class CanShowGoogleWalletPromptUseCase(
    // retry index will be 1, 5 and 10
    private val walletRepository: UiStateRepository,
    private val canShowAddToGooglePayButtonUseCase: CanShowAddToGooglePayButtonUseCase
) {

    suspend fun execute(input: GooglePayEligibilityInput): Boolean {
        return try {
            // A count of 2 fails here, and && then skips the button check entirely.
            val eligibleForRetry = walletRepository.getRetryCount() in listOf(1, 5, 10)
            eligibleForRetry && canShowAddToGooglePayButtonUseCase.execute(input = input)
        } catch (e: Exception) {
            false
        }
    }
}
