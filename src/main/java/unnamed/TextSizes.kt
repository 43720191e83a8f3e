/*
 * Fixed Compose text sizes; button and buttonText are both 14 sp.
 */
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the primary and secondary buttons. */
object TextSizes {
    val button: TextUnit = 14.sp
    val buttonText: TextUnit = 14.sp
}
