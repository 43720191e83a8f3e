/*
 * Holds a repository and a flag until invoked.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl

internal class UpdateWelcomeStatusCall(
    private val repository: WelcomePortalRepositoryImpl,
    private val status: Boolean
) {
    /**
     * Suspends while setSpendCapEnabled receives the stored flag, and returns the client's result
     * untyped.
     */
    suspend operator fun invoke(): Any? = repository.connectionClient.setSpendCapEnabled(status)
}
