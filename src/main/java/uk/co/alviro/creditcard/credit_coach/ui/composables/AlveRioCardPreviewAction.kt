/*
 * Private singleton callback that takes no arguments and does nothing.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

private object AlveRioCardPreviewAction : () -> Unit {
    override fun invoke() {}
}
