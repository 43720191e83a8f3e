/*
 * Shows up to six characters of sort code input as hyphen-separated pairs, all drawn in the given
 * span style, and returns that display text with an offset mapping for the cursor. Only what is
 * displayed changes; the value held by the text field keeps whatever was typed.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class SortCodeVisualTransformation(private val spanStyle: SpanStyle) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Characters past the sixth are not displayed, so "1234567" shows as "12-34-56".
        val trimmed = if (text.text.length >= 6) text.text.substring(0..5) else text.text
        val annotatedString = buildAnnotatedString {
            pushStyle(spanStyle)
            for (i in trimmed.indices) {
                append(trimmed[i])
                // A hyphen follows each odd index except 5, the last possible one, so "123" shows
                // "12-3" and "1234" shows "12-34-" with a trailing hyphen.
                if (i % 2 == 1 && i != 5) {
                    append("-")
                }
            }
        }
        val sortCodeOffsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = SpacingCalculator.spacingFor(offset)
            override fun transformedToOriginal(offset: Int): Int = text.length
        }
        return TransformedText(annotatedString, sortCodeOffsetMapping)
    }
}
