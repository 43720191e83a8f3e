/*
 * Wraps a callback so that each invocation forwards exactly once to onErrorContinueClick and does
 * nothing else.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

internal class ShowErrorNotificationContinueClick(
    private val onErrorContinueClick: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onErrorContinueClick.invoke()
}
