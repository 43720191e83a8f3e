package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse

/**
 * The flag is fixed at construction, so each invoke sends the same value.
 */
internal class UpdateWelcomeStatusCall(
    private val repository: WelcomePortalRepositoryImpl,
    private val status: Boolean
) {
    suspend operator fun invoke(): APIResponse = repository.tracker.setSpendCapEnabled(status)
}
