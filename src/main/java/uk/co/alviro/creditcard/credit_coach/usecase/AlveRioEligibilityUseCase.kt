package uk.co.alviro.creditcard.credit_coach.usecase

import app.permissions.PermissionsProvider
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioSummaryConfig

/**
 * Use case that evaluates conditions specifically for deciding
 * whether the Credit Coach should be shown.
 * 
 * This confirms that the Credit Coach is:
 * 1. Enabled via feature flag and
 * 2. Requested on a section that is one of the summary sections
 */
public class AlveRioEligibilityUseCase(
        private val walletRepository: UiStateRepository,
        private val permissionsProvider: PermissionsProvider
) {
        /**
         * The && short-circuits, so the section index is only read when Credit Coach is enabled.
         */
        suspend operator fun invoke(unit: Unit): Boolean =
        permissionsProvider.isAlveRioEnabled() &&
                isSummaryPageBlocked()

    private fun isSummaryPageBlocked(): Boolean {
        val currentSectionIndex = walletRepository.getRetryCount()
        // True when the index is in sectionIndices, which is the reverse of the same-named check
        // in CanShowAlveRioInterstitialUseCase.
        return AlveRioSummaryConfig.sectionIndices.contains(currentSectionIndex)
    }
}
