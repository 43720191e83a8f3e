/*
 * Draws a ManageDDItem inside a column, and a click on it reaches onAction as Action.MANAGE_DD.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import functions.ComposableContent

internal class ManageDDSection(
    val onAction: (Action) -> Unit,
    val dirty: Int,
) : ComposableContent {
    @Composable
    override fun ColumnScope.invoke() {
        ManageDDItem(
            onClick = remember(onAction) {
                ManageDDClick(onAction)
            }
        )
    }
}
