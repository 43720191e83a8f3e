/*
 * Chains short-circuiting checks into one Boolean: payment availability and the wallet flags gate
 * everything, a block result vetoes, a card found in the wallet returns true, and otherwise the
 * permission and idiq decide. Non-null input fields replace repository calls, so repositories are
 * queried only for missing values.
 */
package uk.co.alviro.creditcard.gpay.usecase

import app.model.GooglePayEligibilityInput
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository

class CanShowAddToGooglePayButtonUseCase(
    // Dependencies
    private val accountRepository: AccountRepository,
    private val walletRepository: UiStateRepository,
    private val googlePayManager: PaymentSheetRepository,
    private val permissions: PermissionsProvider
) {

    private suspend fun isCardInWallet(input: GooglePayEligibilityInput): Boolean {
        return input.hasNonFrozenActivePrimaryCard ?: walletRepository.loadState()

    }

    suspend fun execute(input: GooglePayEligibilityInput): Boolean {
        val gpayAvailable = googlePayManager.isPaymentAvailable()

        val shouldIgnoreIfInWallet =
            input.ignoreIfCardIsInWallet || !walletRepository.isReady()

        // Continues only if payment is available and either the ignore flag is set or the wallet
        // repository is not ready. With the flag false and a ready repository, this returns false.
        if (!gpayAvailable || !shouldIgnoreIfInWallet) return false

        val isBlocked = input.matchesFraudOrBlockCode ?: accountRepository.setAccountLocked(
            input.forceUpdate
        ).hasRestrictedBlockCode()
        if (isBlocked) {
            return false
        }

        // ---- Check if user has added virtual card to Google Pay
        val isInWallet = isCardInWallet(input = input)
        if (isInWallet) return true

        // ---- If not, check if user is eligible to show add '+' button
        if (!permissions.isGooglePayEnabled()) return false
        // A non-null idiq is the answer; when it is null, the result of saveState() is returned
        // instead.
        val idiq = input.idiq
            ?: return walletRepository.saveState()
        return idiq // shows only if true
    }
}
