/*
 * Binds a single SectionItem to a callback so a plain no-argument call delivers that item.
 */
package uk.co.alviro.creditcard.mycard.composables

import uk.co.alviro.creditcard.model.data.SectionItem

private class OpenWebViewItemAction9(
    private val openWebViewAction: (SectionItem) -> Unit,
    private val item: SectionItem,
) : () -> Unit {
    override fun invoke() = openWebViewAction.invoke(item)
}
