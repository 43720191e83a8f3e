/*
 * Defines direct debit dialogue text styles and a screen background colour. Each style function
 * builds a new TextStyle with a fixed colour on every call. screenBackgroundColor has the same
 * value as the top-level lightGray.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text of the direct debit information dialogues: title, lead paragraph and body. */
@Composable
fun titleTextStyle(): TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp, color = Color(0xFF212121))

@Composable
fun leadTextStyle(): TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp, color = Color(0xFF212121))

@Composable
fun bodyTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF424242))

/** Headings and body of the guarantee and recommended payment dialogues. */
object McafeeAtypicalTextStyles {
    @Composable
    fun heading3(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp, color = Color(0xFF212121))

    // Same values as bodyTextStyle.
    @Composable
    fun body(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF424242))
}

/** Background of the direct debit screens behind their white sections. */
val screenBackgroundColor = Color(0xFFF5F5F5)
