/*
 * Composable functions that return fixed text styles with fully opaque colours, plus a heading
 * style with no colour; none of them reads composition state, so every call gives the same values.
 */
package typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Heading, caption and information text of the direct debit set-up screen. */
@Composable
fun bodyStyle(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp, color = Color(0xFF212121))

/**
 * Caption and info share size and line height and set no weight; only their colour differs.
 */
@Composable
fun captionStyle(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF616161))

@Composable
fun infoStyle(): TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, color = Color(0xFF212121))

/** Section headings of the direct debit confirmation. */
val Heading4: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)
