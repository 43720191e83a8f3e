/*
 * Pairs a callback with a stored SectionItem; each call hands that same item to the callback.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

private class OpenWebViewItemAction11(
    private val openWebViewAction: (SectionItem) -> Unit,
    private val item: SectionItem,
) : () -> Unit {
    override fun invoke() = openWebViewAction.invoke(item)
}
