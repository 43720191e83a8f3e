/*
 * Renders a single-line numeric CVV input that keeps at most three characters and pads the typed
 * text with gray "0" placeholders to three. The caller owns the value: edits go out through
 * onValueChanged already cut to three characters. The visual transformation only changes what is
 * drawn, and the offset mapping keeps the cursor within the real digits.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun CreditCardCVVField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified
) {
    BasicTextField(
        value = value,
        onValueChange = {
            onValueChanged(it.take(3))
        },
        modifier = modifier,
        textStyle = TextStyle.Default.copy(
            fontSize = 16.sp,
            color = textColor,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
        ),
        visualTransformation = VisualTransformation { transformCvvText(it) },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        singleLine = true
    )
}

// Shows the entered digits followed by "0" placeholders up to three characters.
private fun transformCvvText(text: AnnotatedString): TransformedText {
    val trimmed = if (text.text.length >= 3) text.text.take(3) else text.text
    val builder = AnnotatedString.Builder()
    builder.append(trimmed)
    builder.pushStyle(SpanStyle(color = Color.Gray))
    // The gray style pushed above colors the padding of 3 minus the typed length zeros: "4" gives
    // "4" plus gray "00", empty input gives gray "000", and three digits add nothing.
    builder.append("000".takeLast(3 - builder.length))
    val transformed = builder.toAnnotatedString()
    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = mapCvvOffset(offset, trimmed)

        override fun transformedToOriginal(offset: Int): Int = mapCvvOffset(offset, trimmed)
    }
    return TransformedText(transformed, offsetMapping)
}

/**
 * Serves both mapping directions. Empty input maps every offset to 0, and offsets past the typed
 * text clamp to its length. For "45", transformed offset 3 maps back to 2, so the cursor never
 * lands among the placeholders.
 */
fun mapCvvOffset(offset: Int, trimmed: String): Int {
    val length = trimmed.length
    return if (trimmed.isEmpty() || (offset > 1 && offset > length)) length else offset
}
