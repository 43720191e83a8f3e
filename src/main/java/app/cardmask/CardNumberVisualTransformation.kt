package app.cardmask

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class CardNumberVisualTransformation(private val spanStyle: SpanStyle) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Input of 11 or more characters is cut to its first 11 (range 0..10), and shorter input
        // is used unchanged.
        val trimmedLastDigits = when {
            text.text.length >= 11 -> text.text.substring(IntRange(0, 10))
            else -> text.text
        }

        // Entered digits with a space after the fifth, then the styled mask fills up to 12 characters
        val annotatedString = buildAnnotatedString {
            for (i in trimmedLastDigits.indices) {
                append(trimmedLastDigits[i])

                if (i == 4) {
                    append(" ")
                }
            }

            // Only the mask takes spanStyle, not the entered digits.
            pushStyle(spanStyle)
            // Length counts the digits plus the space, so 5 entered digits leave 12 - 6 = 6.
            append("xxxxx xxxxxx".takeLast(12 - length))
        }

        return TransformedText(annotatedString, object : OffsetMapping {
            // Offsets after the fifth digit shift by the inserted space, capped at the 12 shown characters.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 4) return offset
                return minOf(offset + 1, 12)
            }

            override fun transformedToOriginal(offset: Int): Int {
                val original = if (offset <= 5) offset else offset - 1
                return minOf(original, text.length)
            }
        })
    }
}
