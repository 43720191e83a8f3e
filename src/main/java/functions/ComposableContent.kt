/*
 * Implementations run as an extension on ColumnScope, so their content lays out inside the
 * caller's Column.
 */
package functions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** A section of a screen that draws itself inside the screen's Column. */
interface ComposableContent {
    @Composable
    fun ColumnScope.invoke()
}
