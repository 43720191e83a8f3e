/*
 * Draws the promo banner inside a column, and a banner click reaches onAction as
 * Action.PAY_ONLINE_BANNER.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import functions.ComposableContent

internal class PayOnlineBannerSection(val onAction: (Action) -> Unit, val dirty: Int) : ComposableContent {
    @Composable
    override fun ColumnScope.invoke() {
        // Keyed on onAction, so the same click object is reused until the callback changes.
        PayScreenPromoBanner(onAction = remember(onAction) {
            PayOnlineBannerClick(onAction)
        })
    }
}
