/*
 * Two fixed Compose font sizes: 16 sp for buttons and 14 sp for hyperlinks.
 */
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font sizes of the Bip buttons and links. */
object FontSizes {
    val button: TextUnit = 16.sp
    val hyperlink: TextUnit = 14.sp
}
