/*
 * Shared text styles as top-level values and as an object of named styles. Several object entries
 * start from bodyTextStyle through copy, which keeps every field they do not override, and
 * paragraph is that same instance.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Body text of the help footer and the statement screens. */
val bodyTextStyle: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)

/** The statement summary's balance and its no-transactions alert. */
val amountTextStyle: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 34.sp)
val alertTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)

/** Text styles of tables and information screens. */
object TextStyles {
    val heading: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp)
    val title: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp)
    // copy overrides both fields bodyTextStyle sets, so body ends up as a 16sp style on 22sp lines
    // with the default weight.
    val body: TextStyle = bodyTextStyle.copy(fontSize = 16.sp, lineHeight = 22.sp)
    val bodySmall: TextStyle = bodyTextStyle.copy(fontSize = 12.sp, lineHeight = 16.sp)
    // The same object as bodyTextStyle: 14sp on 20sp lines.
    val paragraph: TextStyle = bodyTextStyle
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp)
    val value: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)
}
