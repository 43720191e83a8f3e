/*
 * A numeric field for a payment amount. When it is empty it shows "Minimum Due" followed by
 * minAmount in PrimaryColor. Otherwise it shows the text with a £ in front, colored by its value.
 * Each pass of buildMinimumAmountTransformation rewrites the file-level minimumDueLabel. So
 * getMinimumDueLabel returns the default label until a field has been drawn, and after that the
 * label for the most recently transformed minAmount, whichever field that came from.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.CriticalColor
import theme.PrimaryColor

/**
 * Shared by every MinimumAmountField in the process; the last transformation to run decides its
 * value.
 */
private var minimumDueLabel = "Minimum Due £X.X"

@Composable
fun MinimumAmountField(
    value: String,
    minAmount: String,
    onValueChanged: (String) -> Unit,
    modifier: androidx.compose.ui.Modifier = Modifier,
    showMinReqSubtitle: Boolean = false,
    showLessCBSubtitle: Boolean = false
) {
    val visualTransformation =
        androidx.compose.ui.text.input.VisualTransformation { buildMinimumAmountTransformation(it, minAmount) }

    // Passes each edit through unchanged, with no length limit.
    BasicTextField(
        value = value,
        onValueChange = { onValueChanged(it) },
        modifier = modifier,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        textStyle = TextStyle.Default.copy(
            fontSize = 16.sp,
            lineHeight = 22.sp,
            color = if (!showMinReqSubtitle && !showLessCBSubtitle) {
                // Black only when neither subtitle flag is set; either flag picks CriticalColor as
                // the base color.
                Color.Black
            } else {
                CriticalColor
            },
            textAlign = TextAlign.Center
        )
    )
}

fun getMinimumDueLabel() = minimumDueLabel

private fun buildMinimumAmountTransformation(
    input: AnnotatedString,
    minAmount: String
): TransformedText {
    // Runs whenever the field recomposes or its text changes, so reading the label is only as
    // current as the last transformation.
    minimumDueLabel = "Minimum Due $minAmount"

    val text = input.text
    val annotated = buildAnnotatedString {
        if (text.isEmpty()) {
            pushStyle(
                SpanStyle(
                    color = PrimaryColor
                )
            )
            // The builder is still empty here, so takeLast keeps the whole label.
            append(minimumDueLabel.takeLast(minimumDueLabel.length - length))
        } else {
            pushStyle(
                SpanStyle(
                    color = when (text) {
                        "0.00" -> CriticalColor
                        else -> when {
                            // Only the exact string "0.00", or a value strictly between 0 and 0.02
                            // such as 0.01, turns critical. "0" stays black. Text that is not a
                            // number stays black.
                            text.toDoubleOrNull()?.let { it > 0 && it < 0.02 } == true -> CriticalColor

                            else -> Color.Black
                        }
                    }
                )
            )
            // The £ prefix adds one character in front, and both offset mappings below allow for
            // it.
            append("£$text")
        }
    }

    return TransformedText(
        annotated,
        object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // With no text, the cursor goes to the end of the label: for minAmount "£5.00",
                // the label "Minimum Due £5.00" has 17 characters, so it goes to 17.
                return if (text.isEmpty()) {
                    annotated.length
                } else {
                    // Moves past the £: in "£12.50", offset 2 of "12.50" maps to 3.
                    offset + 1
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Empty text always maps back to 0; otherwise one is taken off for the £, and a
                // cursor placed before the £ clamps to 0.
                return if (text.isEmpty()) {
                    input.text.length
                } else {
                    (offset - 1).coerceAtLeast(0)
                }
            }
        }
    )
}
