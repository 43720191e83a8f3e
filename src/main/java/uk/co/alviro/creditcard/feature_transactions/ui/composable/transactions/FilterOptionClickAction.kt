/*
 * Function object that passes its stored index to onOptionSelected each time it is invoked.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal class FilterOptionClickAction(
    private val onOptionSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    override fun invoke() = selectOption()

    fun selectOption() {
        onOptionSelected.invoke(index)
    }
}
