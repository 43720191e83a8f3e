/*
 * Immutable UI state for the email confirmation screen; by default it is loading, with the CTA
 * disabled and no pending action.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.callsign.model

data class CallSignEmailConfirmationState(
    val isLoading: Boolean = true,
    val email: String = "",
    val ctaEnabled: Boolean = false,
    val action: Action? = null,
    val brandLogoContentDescription: String = ""
) {
    enum class Action {
        NavigateToNextScreen
    }
}
