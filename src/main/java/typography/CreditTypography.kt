/*
 * Text styles for the credit coach screens; the val styles are built once, while each function
 * builds a fresh TextStyle on every call.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the credit coach levels, tabs and body copy. */
object CreditTypography {
    val tabLabel: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)

    /**
     * Same size, weight and line height as the top-level bodyRegular; CreditTextStyles.body()
     * differs only in its semibold weight.
     */
    fun bodyText(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)

    fun getLevelsNumbers(): TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp)
}

/** Titles of the credit coach accordions. */
object CreditTextStyles {
    fun body(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)
}

/** Regular body text of the credit coach score summary. */
val bodyRegular: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)
