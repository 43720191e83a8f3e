/*
 * Fixes one SectionItem to an item callback, making a no-argument action that passes that item on.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

private class OpenWebViewItemAction10(
    private val openWebViewAction: (SectionItem) -> Unit,
    private val item: SectionItem,
) : () -> Unit {
    override fun invoke() = openWebViewAction.invoke(item)
}
