/*
 * Turns an item callback plus one fixed SectionItem into a no-argument action that passes it on.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

private class OpenWebViewItemAction7(
    private val openWebViewAction: (SectionItem) -> Unit,
    private val item: SectionItem,
) : () -> Unit {
    override fun invoke() = openWebViewAction.invoke(item)
}
