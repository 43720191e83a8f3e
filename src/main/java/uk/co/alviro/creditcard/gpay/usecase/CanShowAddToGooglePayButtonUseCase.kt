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
        // The input's value takes precedence; the wallet repository is read only when the input
        // gives null.
        return input.getHasNonFrozenActivePrimaryCard() ?: walletRepository.loadState()

    }

    suspend fun execute(input: GooglePayEligibilityInput): Boolean {
        val gpayAvailable = googlePayManager.isPaymentAvailable()

        val shouldIgnoreIfInWallet =
            input.isIgnoreIfCardIsInWallet() || !walletRepository.isReady()

        // Returns false unless payments are available and either the input asks to ignore the
        // wallet or the wallet repository is not ready.
        if (!gpayAvailable || !shouldIgnoreIfInWallet) return false

        // A non-null input value skips the account call; otherwise isForceUpdate is passed through
        // to it.
        val isBlocked = input.getMatchesFraudOrBlockCode() ?: accountRepository.setAccountLocked(
            input.isForceUpdate()
        ).hasRestrictedBlockCode()
        if (isBlocked) {
            return false
        }

        // ---- Check if user has added virtual card to Google Pay
        val isInWallet = isCardInWallet(input = input)
        if (isInWallet) return true

        // ---- If not, check if user is eligible to show add '+' button
        if (!permissions.isGooglePayEnabled()) return false
        // With no idiq in the input, the result of saveState decides.
        val idiq = input.getIdiq()
            ?: return walletRepository.saveState()
        return idiq // shows only if true
    }
}
