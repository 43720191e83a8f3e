/*
 * Shows up to four typed digits as MM/YY, with a gray placeholder filling the slots not yet typed.
 * The composable keeps only the raw digits in the state it reports to the caller, and leaves the
 * display to transformExpiry. transformExpiry builds the displayed text and an offset mapping, and
 * that mapping hands its display-to-digits direction to expiryOffsetToOriginal.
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
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

@Composable
fun CreditCardExpiryField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    textColor: Color = Color.Unspecified,
) {
    BasicTextField(
        value = value,
        onValueChange = { onValueChanged(it.take(4)) },
        modifier = modifier,
        textStyle = TextStyle.Default.copy(
            fontSize = 16.sp,
            lineHeight = 22.sp,
            color = textColor,
            textAlign = TextAlign.Center
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        visualTransformation = VisualTransformation { it.transformExpiry() }
    )
}

/**
 * Transforms the input string to add a forward slash between the month and year.
 * The expiry date is formatted as MM/YY; the part not yet typed is shown as a
 * placeholder after the input.
 */
private fun AnnotatedString.transformExpiry(): TransformedText {
    val inputText = when {
        text.length >= 4 -> text.take(4)
        else -> text
    }

    val transformedText = buildAnnotatedString {
        inputText.forEachIndexed { idx, c ->
            append(c)
            // The slash goes after the second digit, so "12" shows as "12/" and "123" as "12/3".
            when(idx) {
                1 -> append("/")
            }
        }
        pushStyle(SpanStyle(color = Color.Gray))
        // length is what has been built so far, so the placeholder fills the rest of five
        // characters: "1" becomes "1M/YY", "123" becomes "12/3Y", "1234" gets nothing and empty
        // input shows "MM/YY".
        append("MM/YY".takeLast(5 - length))
    }

    return TransformedText(
        transformedText,
        object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offsets 0 and 1 come before the slash and stay as they are; from offset 2 on
                // they move one place right, so offset 2 in "1234" lands at 3, after "12/".
                if (offset <= 1) return offset
                if (inputText.isEmpty()) return 5
                return offset + 1
            }
            override fun transformedToOriginal(offset: Int): Int {
                return expiryOffsetToOriginal(offset, inputText)
            }
        }
    )
}

/**
 * Maps an offset in the displayed MM/YY text back to an offset in the typed digits.
 */
fun expiryOffsetToOriginal(offset: Int, trimmed: String): Int {
    // Subtracts one for the slash up to the digit count and clamps anything in the placeholder to
    // the end of the digits: for "123", offset 3 gives 2 and offset 5 gives 3.
    return when {
        trimmed.isEmpty() -> trimmed.length
        offset <= 1 -> offset
        offset <= trimmed.length -> offset - 1
        else -> trimmed.length
    }
}
