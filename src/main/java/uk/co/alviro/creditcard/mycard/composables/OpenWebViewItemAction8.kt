/*
 * Holds a SectionItem and a callback; invoking this passes the held item to the callback each
 * time.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

private class OpenWebViewItemAction8(
    private val openWebViewAction: (SectionItem) -> Unit,
    private val item: SectionItem,
) : () -> Unit {
    override fun invoke() = openWebViewAction.invoke(item)
}
