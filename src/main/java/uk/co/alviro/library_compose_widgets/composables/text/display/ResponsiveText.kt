/*
 * Renders text in one style whose font shrinks by ten percent on each layout pass while its last
 * line is still ellipsized. The current size lives in remembered state. Each shrink changes that
 * state, which recomposes the Text and lays it out again. The onTextLayout callback then checks
 * again, so the size steps down until the last line is no longer cut off.
 */
package uk.co.alviro.library_compose_widgets.composables.text.display

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp

@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Start,
    textStyle: TextStyle,
    targetTextSizeHeight: TextUnit = textStyle.fontSize,
    maxLines: Int = 1
) {
    // The start value is read only on first composition, and the size is never raised again, so
    // shrinks persist across recompositions.
    var textSize by remember { mutableStateOf(targetTextSizeHeight) }

    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = textStyle.fontStyle,
        fontWeight = textStyle.fontWeight,
        fontFamily = textStyle.fontFamily,
        textAlign = textAlign,
        lineHeight = textStyle.lineHeight,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { textLayoutResult ->
            // Shrink the font while the last line is still cut off
            if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                // If no size was given, for example when textStyle has no fontSize, use the size
                // the layout actually resolved to.
                val currentSize = if (textSize.isUnspecified) {
                    textLayoutResult.layoutInput.style.fontSize
                } else {
                    textSize
                }
                // An unspecified size cannot be scaled, so it is left as is rather than
                // multiplied.
                if (currentSize.isSpecified) {
                    // For example, 12.sp becomes 10.8.sp, then 9.72.sp on the next ellipsized
                    // pass.
                    textSize = currentSize * 0.9f
                }
            }
        }
    )
}

@Preview
@Composable
fun ResponsiveTextPreview() {
    // The narrow fixed width gives the shrink loop a chance to act in the preview.
    ResponsiveText(
        modifier = Modifier.width(80.dp),
        text = "£88888.88",
        textStyle = TextStyle(fontSize = 12.sp)
    )
}
