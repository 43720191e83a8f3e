/*
 * Function object that reports its fixed selectedOption to onFilterSelected each time it is
 * invoked.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal class FilterSelectionAction(
    private val onFilterSelected: (Int) -> Unit,
    private val selectedOption: Int
) : () -> Unit {

    override fun invoke() = selectOption()

    fun selectOption() {
        onFilterSelected(selectedOption)
    }
}
