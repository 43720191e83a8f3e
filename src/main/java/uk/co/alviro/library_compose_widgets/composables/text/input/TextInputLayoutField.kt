/*
 * Draws a single-line outlined text input whose text is owned by the caller: the current value
 * comes in as `text`, and each edit goes out through `onTextChanged`, so the field shows only what
 * the caller passes back. The label, the optional leading text, the border, cursor and label
 * colours, and an error caption below the field are all driven by parameters. Pressing the
 * keyboard's Done action first clears focus and then calls `onDone`. The previews render the field
 * under both `themeFor` variants, with and without an error, and with a leading string.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import uk.co.alviro.library_compose_widgets.R
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * [OutlinedTextField] component with label, optional leading icon and error handling
 */
@Composable
fun TextInputLayoutField(
    modifier: Modifier = Modifier,
    text: String = "",
    onTextChanged: (String) -> Unit,
    onDone: () -> Unit,
    hasError: Boolean = false,
    errorText: String = "",
    labelText: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    focusedColor: Color = MaterialTheme.colors.primary,
    unFocusedColor: Color = MaterialTheme.colors.onSurface,
    errorColor: Color = MaterialTheme.colors.error,
    leadingId: Int? = null
) {
    // The focus manager is read during composition so that the Done action below can clear focus
    // from the field.
    val focusManager = LocalFocusManager.current

    // The Column stacks the field and its error caption from the top-start corner, so the caption
    // sits under the field's start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // `leadingId` is a string resource id, not a drawable, so the leading slot shows text (for
        // example `R.string.pound` in the last preview). When it is null, the slot is passed as
        // null and no leading content is drawn.
        val leadingIcon: @Composable (() -> Unit)? = if (leadingId != null) {
            {
                Text(text = stringResource(id = leadingId), modifier = Modifier.padding(0.dp))
            }
        } else null

        // The caller's modifier goes only to the text field, not to the Column. The fixed test
        // tags on the field, label and caption let UI tests find each of them.
        OutlinedTextField(
            value = text,
            onValueChange = {
                onTextChanged(it)
            },
            modifier = modifier.testTag("TextInputLayoutField"),
            label = {
                Text(
                    text = labelText,
                    modifier = Modifier.testTag("TextInputLayoutFieldLabel")
                )
            },
            leadingIcon = leadingIcon,
            isError = hasError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onDone()
                }
            ),
            singleLine = true,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = focusedColor,
                errorCursorColor = errorColor,
                focusedBorderColor = focusedColor,
                unfocusedBorderColor = unFocusedColor,
                errorBorderColor = errorColor,
                focusedLabelColor = focusedColor,
                unfocusedLabelColor = unFocusedColor,
                errorLabelColor = errorColor
            )
        )

        // `hasError` drives both the error colours through `isError` and this caption. If
        // `errorText` is empty, the field still turns to the error colour and an empty Text is
        // still composed with its padding.
        if (hasError) {
            Text(
                text = errorText,
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp)
                    .testTag("TextInputLayoutFieldError"),
                color = errorColor,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/**
 * This preview shows the default state under `themeFor(true)`, and the next one repeats it under
 * `themeFor(false)`.
 */
@Preview
@Composable
fun DefaultBipTextInputLayoutFieldPreview() {
    ComposableTheme(themeFor(true)) {
        TextInputLayoutField(
            text = "Text",
            onTextChanged = {},
            onDone = {},
            labelText = "Label"
        )
    }
}

@Preview
@Composable
fun DefaultTextInputLayoutFieldPreview() {
    ComposableTheme(themeFor(false)) {
        TextInputLayoutField(
            text = "Text",
            onTextChanged = {},
            onDone = {},
            labelText = "Label"
        )
    }
}

/**
 * This preview shows the error state under `themeFor(false)`, so the caption "Error" appears below
 * the field in the theme's error colour.
 */
@Preview
@Composable
fun ErrorTextInputLayoutFieldPreview() {
    ComposableTheme(themeFor(false)) {
        TextInputLayoutField(
            text = "Text",
            onTextChanged = {},
            onDone = {},
            hasError = true,
            errorText = "Error",
            labelText = "Label"
        )
    }
}

/**
 * This preview shows the same error state under `themeFor(true)`.
 */
@Preview
@Composable
fun ErrorBipTextInputLayoutFieldPreview() {
    ComposableTheme(themeFor(true)) {
        TextInputLayoutField(
            text = "Text",
            onTextChanged = {},
            onDone = {},
            hasError = true,
            errorText = "Error",
            labelText = "Label"
        )
    }
}

/**
 * This preview has no ComposableTheme wrapper, so the default colours come from whatever
 * MaterialTheme is in scope. The error colour is taken from a resource instead. The white Box
 * gives the field a visible background.
 */
@Preview
@Composable
fun TextInputLayoutFieldWithLeadingIconPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        TextInputLayoutField(
            text = "0.0",
            onTextChanged = {},
            onDone = {},
            hasError = true,
            errorText = "Please enter valid amount",
            labelText = "Amount",
            errorColor = colorResource(id = R.color.error),
            leadingId = R.string.pound
        )
    }
}
