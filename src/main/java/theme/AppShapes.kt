/*
 * Defines rounded shapes with overridable defaults. appShapes is the shared instance that uses
 * those defaults.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes of the pay screen: its item sections and its info dialog. */
class AppShapes(
    val payScreenSectionBgShape: Shape = RoundedCornerShape(8.dp),
    val dialogBgShape: Shape = RoundedCornerShape(12.dp),
)

val appShapes = AppShapes()
