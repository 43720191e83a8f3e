package uk.co.alviro.creditcard.credit_coach.usecase

import app.model.AlveRioUserConsent
import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.MarketingRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioSummaryConfig

/**
 * Use case that evaluates conditions specifically for deciding
 * whether the Credit Coach Interstitial should be displayed.
 * 
 * This use case checks:
 * 1. Credit Coach is enabled via feature flag
 * 2. On force refresh, the current section is one of the summary sections
 * 3. Depending on whether a summary fetch is required:
 *    - The fetched summary allows showing the interstitial, or
 *    - Account state qualifies for showing interstitial:
 *      a. Account has no block codes
 *      b. Has an activated primary card
 *      c. User does NOT have an account with credit coach
 */
public class CanShowAlveRioInterstitialUseCase(
        private val accountRepository: AccountRepository,
        private val cardsRepository: MarketingRepository,
        private val walletRepository: UiStateRepository,
        private val alveRioRepository: AlveRioRepository,
        private val userPermissions: PermissionsProvider
) {
    /**
     * Executes the use case to determine if the interstitial should be shown.
     *
     * @param forceRefresh Whether the current section must also be one of the summary sections
     * @return True if the interstitial should be shown, false otherwise
     */
    public suspend fun execute(forceRefresh: Boolean): Boolean {
        val alveRioEnabled = userPermissions.isAlveRioEnabled()
        val summaryPageBlocked = isSummaryPageBlocked()
        val summaryRequired = userPermissions.isRestricted()
        // Evaluated regardless of the flags above
        val showAlveRio =
            if (summaryRequired) {
                // A non-Boolean result makes this cast throw ClassCastException, which is not
                // caught here and propagates out of execute.
                alveRioRepository.fetchSummary() as Boolean
            } else {
                // The && short-circuits, so the entry status is only fetched when the card and
                // block-code check passes.
                containsPrimaryCardAndHasNoBlockCodes() && userDoesNotHaveAccount()
            }

        // Only the force-refresh path checks the current section. Otherwise the section is read
        // but ignored.
        return if (forceRefresh) {
            // For force refresh, we want to show the Credit Coach if:
            // - Credit Coach is enabled AND
            // - the current section is not blocked AND
            // - the account qualifies for showing it
            alveRioEnabled && !summaryPageBlocked && showAlveRio
        } else {
            alveRioEnabled && showAlveRio
        }
    }

    /**
     * Checks if account matches conditions for showing interstitial
     * 
     * @return True if account has no block codes and has an activated primary card
     */
    private suspend fun containsPrimaryCardAndHasNoBlockCodes(): Boolean =
            try {
                val account = accountRepository.setAccountLocked(true)
                val cards = cardsRepository.updateMarketingConsent(true)
                !account.hasBlockCode() && cards.containsActivatedPrimaryCard()
            } catch (ex: Exception) {
                false
            }

    /**
     * Determines if user doesn't have an account with credit coach which matters for showing interstitial
     * 
     * @return True if user does not have account with credit coach
     */
    private suspend fun userDoesNotHaveAccount(): Boolean =
            try {
                // Always forces a refresh. A failed fetch or a cast failure is caught below and
                // yields false.
                val alveRioEntryStatus =
                        alveRioRepository.fetchEntryStatus(true) as AlveRioUserConsent
                alveRioEntryStatus.isConsentMissing()
            } catch (ex: Exception) {
                false
            }

    /**
     * Checks whether the current section is outside the summary sections
     * 
     * @return True if the current section is not one of the summary sections
     */
    private fun isSummaryPageBlocked(): Boolean {
        // The value from getRetryCount is used as the current section index.
        val currentSectionIndex = walletRepository.getRetryCount()
        // True when that index is absent from sectionIndices, including when the set is empty.
        return !AlveRioSummaryConfig.sectionIndices.contains(currentSectionIndex)
    }
}
