package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse

internal class WidgetsProgressCreditScoreCall(private val repository: WelcomePortalRepositoryImpl) {
    /**
     * Returns the credit score response unmapped; a separate mapper interprets it.
     */
    suspend operator fun invoke(): APIResponse = repository.tracker.getCreditScore()
}
