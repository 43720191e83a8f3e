/*
 * Shows a Material alert dialog asking the user to confirm an action, with positive and negative
 * text buttons whose labels default to string resources. Any dismissal outside the buttons calls
 * the negative callback.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import resources.Strings

/**
 * The dialog keeps no visibility state, so it stays on screen while composed and callers must stop
 * composing it in their callbacks.
 */
@Composable
public fun ConfirmationDialog(
    title: String,
    body: String,
    positiveButtonText: String = stringResource(Strings.dialog_positive_button),
    negativeButtonText: String = stringResource(Strings.dialog_negative_button),
    onPositiveButton: () -> Unit,
    onNegativeButton: () -> Unit
) {
    // Reusing onNegativeButton here means a back press or an outside tap counts as a negative
    // answer.
    AlertDialog(
        onDismissRequest = onNegativeButton,
        confirmButton = {
            TextButton(
                modifier = Modifier.testTag("core.ErrorDialog.button.positive"),
                onClick = onPositiveButton
            ) {
                // Tests find each button and label by these tags, so renaming a tag breaks those
                // lookups.
                Text(
                    text = positiveButtonText,
                    modifier = Modifier.testTag("core.ErrorDialog.button.positive.text")
                )
            }
        },
        dismissButton = {
            TextButton(
                modifier = Modifier.testTag("core.ErrorDialog.button.negative"),
                onClick = onNegativeButton
            ) {
                Text(
                    text = negativeButtonText,
                    modifier = Modifier.testTag("core.ErrorDialog.button.negative.text")
                )
            }
        },
        title = {
            Text(
                text = title,
                modifier = Modifier.testTag("core.ErrorDialog.title.text")
            )
        },
        text = {
            Text(
                text = body,
                modifier = Modifier.testTag("core.ErrorDialog.body.text")
            )
        }
    )
}

@Preview
@Composable
internal fun ConfirmationDialogPreview() {
    // The label arguments are left out, so the preview shows the default resource strings.
    ConfirmationDialog(
        onPositiveButton = {},
        onNegativeButton = {},
        title = "Are you sure",
        body = "Are you sure you want to proceed with this action"
    )
}
