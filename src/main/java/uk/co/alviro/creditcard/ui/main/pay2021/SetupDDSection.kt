/*
 * Draws a single PayScreenItem with the setupDirectDebit icon and text and no info icon. A click
 * on it reaches onAction as Action.SETUP_DD.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import app.resources2.MiscIds
import app.resources2.ResourceIds
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import functions.ComposableContent

internal class SetupDDSection(
    val onAction: (Action) -> Unit,
    val dirty: Int,
) : ComposableContent {
    @Composable
    override fun ColumnScope.invoke() {
        PayScreenItem(
            icon = MiscIds.setupDirectDebit,
            text = stringResource(id = ResourceIds.setupDirectDebit),
            infoIconVisible = false,
            onClick = remember(onAction) {
                SetupDDClick(onAction)
            }
        )
    }
}
