/*
 * Function object for the radio button that hands its stored index to onOptionSelected on each
 * invocation.
 */
package uk.co.alviro.creditcard.feature_transactions.ui.composable.transactions

internal class FilterOptionRadioClickAction(
    private val onOptionSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {

    override fun invoke() = selectRadio()

    fun selectRadio() {
        onOptionSelected.invoke(index)
    }
}
