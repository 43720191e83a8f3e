/*
 * Shows a modal alert with a title, a message and a single "Ok" button, each carrying a fixed test
 * tag that UI tests can look up. Only the button calls onDismiss.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun ErrorDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit
) {
    // onDismissRequest is empty, so back presses and taps outside the dialog do nothing. The
    // caller must stop composing the dialog inside onDismiss for it to close.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier.testTag("core.ErrorDialog.button"),
                content = { Text("Ok") }
            )
        },
        title = {
            Text(
                text = title,
                modifier = Modifier.testTag("core.ErrorDialog.title.text")
            )
        },
        text = {
            Text(
                text = message,
                modifier = Modifier.testTag("core.ErrorDialog.body.text")
            )
        }
    )
}

@Preview
@Composable
fun ErrorDialogPreview() {
    // Uses fixed sample text and a no-op dismiss, so pressing the button here changes nothing.
    ErrorDialog(
        title = "Error",
        message = "There was an error",
        onDismiss = { }
    )
}
