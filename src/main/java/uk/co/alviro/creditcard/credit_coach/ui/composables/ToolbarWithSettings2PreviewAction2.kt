/*
 * Private singleton no-argument callback; calling it changes no state.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

private object ToolbarWithSettings2PreviewAction2 : () -> Unit {
    override fun invoke() {}
}
