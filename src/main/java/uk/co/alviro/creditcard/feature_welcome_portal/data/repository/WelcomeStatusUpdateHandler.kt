package uk.co.alviro.creditcard.feature_welcome_portal.data.repository

import uk.co.alviro.auth.APIResponse

/**
 * Holds no state; every response, whatever its outcome, is ignored.
 */
internal object WelcomeStatusUpdateHandler : (APIResponse) -> Unit {
    override fun invoke(response: APIResponse) {
        // The update response carries nothing that needs handling.
    }
}
