/*
 * Wraps a single-line outlined text field that uses a number keyboard, black text and accent
 * colours, and passes each edit to the caller, who holds the value. When maxLength is non-zero and
 * an edit reaches it, the value is cut to maxLength, focus leaves the field and onDone runs, so
 * filling the field acts like pressing Done. The keyboard Done action also runs onDone, after
 * clearing focus.
 */
package uk.co.alviro.creditcard.direct_debit.composables

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import designsystem.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TextInputField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    enabled: Boolean = true,
    hasError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    labelText: String,
    maxLength: Int = 0
) {
    // Read during composition so both the length-limit branch and the Done action can move focus.
    val focusManager = LocalFocusManager.current
    OutlinedTextField(
        value, onValueChange = { newValue: String ->
            if (maxLength != 0 && newValue.length >= maxLength) {
                // An edit at or past the limit is truncated: with maxLength 8, pasting ten digits
                // reports only the first eight.
                onValueChanged(newValue.take(maxLength))
                // we're all done
                focusManager.moveFocus(FocusDirection.Exit)
                // This runs on every edit that reaches the limit, not just the first one.
                onDone?.invoke()
            } else {
                // With maxLength 0, the default, there is no limit and every edit is passed on
                // unchanged.
                onValueChanged(newValue)
            }
        },
        modifier = modifier.testTag("AmountInputField"),
        enabled = enabled, singleLine = true,
        textStyle = TextStyle.Default.copy(
            color = Color.Black,
            fontSize = 16.sp, lineHeight = 22.sp,
            textAlign = TextAlign.Start
        ),
        label = { Text(labelText) },
        placeholder = {
            placeholder?.let {
                // When placeholder is null, the placeholder slot draws nothing.
                Text(it)
            }
        },
        isError = hasError,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.clearFocus()
            onDone?.invoke()
        }),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = colorResource(R.color.focus_accent),
            focusedBorderColor = colorResource(R.color.focus_accent),
            unfocusedBorderColor = Color.Black,
            focusedLabelColor = colorResource(R.color.focus_accent),
            unfocusedLabelColor = Color.Black,
        )
    )
}

@Composable
@Preview
internal fun TextInputFieldPreview() {
    // maxLength keeps its default of 0, so the preview has no length limit.
    TextInputField(
        labelText = "Label text",
        value = "Text InputField", onValueChanged = { })
}
