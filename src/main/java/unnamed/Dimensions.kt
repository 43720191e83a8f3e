/*
 * Groups shared Compose sizes; Dimensions.icon.size gives the 48 dp icon size.
 */
package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes shared by the widgets. */
object Dimensions {
    object icon {
        val size: Dp = 48.dp
    }
}
