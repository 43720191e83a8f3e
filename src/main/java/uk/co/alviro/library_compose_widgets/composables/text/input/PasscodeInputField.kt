/*
 * Renders a numeric passcode entry as one hidden text field drawn as a row of boxes, where only
 * the box indexes listed in enabledFields take digits, filled in list order. Typed input is
 * filtered, kept in local state and reported to the caller with a completeness flag. The boxes
 * themselves are drawn from the caller's value, not the local text, so the caller must feed each
 * reported string back as value. Accessibility text and ordinal hints both come from toOrdinal.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import android.icu.text.MessageFormat
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import resources.R
import uk.co.alviro.library_compose_widgets.theme.success
import uk.co.alviro.library_compose_widgets.theme.warning

/**
 * Used to take passcode input in the form of [fieldCount] boxes, which show the digits in them as they are entered.
 * The entered digits are masked when [maskFields] is set.
 */
@Composable
fun PasscodeInputField(
    modifier: Modifier = Modifier,
    value: String,
    fieldCount: Int = 6,
    enabledFields: Array<Int> = (0 until fieldCount).toList().toTypedArray(),
    onInputTextChange: (String, Boolean) -> Unit,
    onDone: () -> Unit,
    focusColor: Color = MaterialTheme.colors.primary,
    maskFields: Boolean = true,
    noHints: Boolean = false,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Narrow screens below 400dp get 48dp boxes, wider ones 56dp.
    val boxWidth = if (screenWidth < 400.dp) 48 else 56
    var text by remember { mutableStateOf(value) }

    // A blank value from the caller resets the entered text
    if (value.isBlank()) {
        // Runs during composition, so while value stays blank the caller is told about it on every
        // recomposition; with three enabled fields it reports ("", false).
        onInputTextChange(value, value.length == enabledFields.size)
        text = value
    }

    // Lists the one-based ordinals of the boxes to fill, e.g. enabledFields [0,1,4] gives
    // "1st,2nd,5th" in an English locale.
    val digitsToEnter = stringResource(R.string.per_question_digits, enabledFields.joinToString(",") {
        toOrdinal(it + 1)
    })
    // The index is guarded by the length check; with [0,1,4] and text "1", the next box is
    // enabledFields[1] = 1, announced as "2nd".
    val nextDigit = if (text.length < enabledFields.size) stringResource(R.string.next_digit, toOrdinal(enabledFields[text.length] + 1)) else ""
    val fieldComplete = stringResource(R.string.field_complete)

    val focusManager = LocalFocusManager.current

    BasicTextField(
        value = text,
        onValueChange = {
            if (it.length <= enabledFields.size && TextUtils.isDigitsOnly(it)) {
                // Edits that are too long or contain non-digits are dropped, leaving text
                // unchanged; an empty string passes isDigitsOnly, so clearing is accepted.
                onInputTextChange(it, it.length == enabledFields.size)
                text = it
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .semantics(
                mergeDescendants = true
            ) {
                // Screen readers hear which digits to enter, then the next digit, then completion.
                contentDescription = if (text.isEmpty()) {
                    digitsToEnter
                } else if (text.length < enabledFields.size) {
                    nextDigit
                } else {
                    fieldComplete
                }
            },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                if (text.length == enabledFields.size) {
                    // onDone fires only once every enabled box has a digit; focus is cleared
                    // either way.
                    onDone()
                }
            }
        ),
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every box up to fieldCount is drawn, enabled or not; the nth typed digit lands
                // in box enabledFields[n].
                repeat(fieldCount) { index ->

                    val enabled = enabledFields.indexOf(index)
                    // For a disabled box indexOf gives -1, so it is never pending or focused and
                    // shows no text.
                    val isEnabled = enabledFields.contains(index)
                    // With [0,1,4] and value "12", box 4 has position 2, so it is pending (2 > 1)
                    // and focused (2 == 2), and shows the hint "5th".
                    val pending = enabled > value.length - 1
                    val isFocused = enabled == value.length

                    val char = if (isEnabled) {
                        if (enabled <= value.length - 1) {
                            // Filled boxes show the digit at this box's position in the entry
                            // order, or a bullet when masking.
                            maskChar(value[enabled].toString(), maskFields)
                        } else {
                            // Empty enabled boxes show their own one-based ordinal as a hint
                            // unless noHints is set.
                            if (!noHints) toOrdinal(index + 1) else ""
                        }
                    } else {
                        ""
                    }

                    // The test tag uses the box index, not its position among enabled boxes.
                    CharView(
                        modifier = Modifier.testTag(
                            "PasscodeInputField.field.$index"
                        ),
                        text = char,
                        isFocused = isFocused,
                        focusColor = focusColor,
                        enabled = isEnabled,
                        showHint = pending,
                        boxWidthDp = boxWidth.dp
                    )
                }
            }
        }
    )
}

/**
 * Draw one character on the screen as an entry in the passcode
 */
@Composable
private fun CharView(
    modifier: Modifier = Modifier,
    text: String,
    isFocused: Boolean,
    focusColor: Color,
    enabled: Boolean = true,
    showHint: Boolean = true,
    boxWidthDp: Dp,
) {
    // Focus picks the border colour and enabled picks the fill, so a disabled box gets the warning
    // background.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = if (isFocused) {
                    focusColor
                } else {
                    success
                },
                shape = RoundedCornerShape(4.dp)
            )
            .background(
                color = if (enabled) Color.Transparent else warning,
                shape = RoundedCornerShape(4.dp)
            )
            .width(boxWidthDp)
    ) {
        // Hint text is drawn in the success colour to set it apart from entered digits.
        Text(
            text = text,
            modifier = Modifier.wrapContentSize(Alignment.Center),
            color = if (showHint) success else Color.Unspecified,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * With mask set, any digit becomes the bullet U+2022, so the length shown matches the length
 * typed.
 */
fun maskChar(text: String, mask: Boolean) = if (mask) "\u2022" else text

/**
 * Uses the ICU ordinal format of the default locale, so 1 gives "1st" in English and other locales
 * give their own forms.
 */
fun toOrdinal(number: Int): String {
    // A new formatter is built on each call.
    val formatter = MessageFormat("{0,ordinal}", Locale.getDefault())
    return formatter.format(arrayOf(number))
}

/**
 * Empty entry with boxes 0, 1 and 4 enabled: every enabled box shows its ordinal hint.
 */
@Preview
@Composable
fun PasscodeTextFieldVisibleEmptyPreview() {
    PasscodeInputField(
        value = "",
        onInputTextChange = { _, _ -> },
        onDone = {},
        maskFields = false,
        enabledFields = arrayOf(0, 1, 4)
    )
}

/**
 * One digit entered: box 0 holds it and box 1 is focused.
 */
@Preview
@Composable
fun PasscodeTextFieldVisibleOneValuePreview() {
    PasscodeInputField(
        value = "1",
        onInputTextChange = { _, _ -> },
        onDone = {},
        maskFields = false,
        enabledFields = arrayOf(0, 1, 4)
    )
}

/**
 * Two digits entered: box 4 is next and focused.
 */
@Preview
@Composable
fun PasscodeTextFieldVisibleTwoValuesPreview() {
    PasscodeInputField(
        value = "12",
        onInputTextChange = { _, _ -> },
        onDone = {},
        maskFields = false,
        enabledFields = arrayOf(0, 1, 4)
    )
}

/**
 * All three enabled boxes filled, so none is pending.
 */
@Preview
@Composable
fun PasscodeTextFieldVisibleThreeValuesPreview() {
    PasscodeInputField(
        value = "124",
        onInputTextChange = { _, _ -> },
        onDone = {},
        maskFields = false,
        enabledFields = arrayOf(0, 1, 4)
    )
}

/**
 * Default six enabled boxes with three digits and no hints, so boxes 3 to 5 stay blank.
 */
@Preview
@Composable
fun PasscodeTextFieldNoHintsPreview() {
    PasscodeInputField(
        value = "124",
        onInputTextChange = { _, _ -> },
        onDone = {},
        maskFields = false,
        noHints = true
    )
}

/**
 * Masked digits fill boxes 0, 1 and 5, with boxes 2 to 4 disabled.
 */
@Preview
@Composable
fun PasscodeTextFieldHiddenPreview() {
    PasscodeInputField(
        value = "123",
        onInputTextChange = { _, _ -> },
        onDone = {},
        enabledFields = arrayOf(0, 1, 5)
    )
}

/**
 * Masked single digit: box 1 is focused and box 5 shows the "6th" hint.
 */
@Preview
@Composable
fun PasscodeTextFieldHiddenIncompletePreview() {
    PasscodeInputField(
        value = "1",
        onInputTextChange = { _, _ -> },
        onDone = {},
        enabledFields = arrayOf(0, 1, 5)
    )
}
