/*
 * Wraps a dismiss callback as a function object whose invocation simply calls it.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal class FilterDialogDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() = dismiss()

    fun dismiss() {
        onDismiss.invoke()
    }
}
