package uk.co.alviro.creditcard.payments.ui.composables

/**
 * @param onSelected callback for when the item is selected
 */
private fun selectAmountOnSelected(
    onSelected: () -> Unit
): () -> Unit = { onSelected() }
