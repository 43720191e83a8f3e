/*
 * Renders a Material alert dialog for authentication in which the message is always shown, while
 * the title, confirm button and cancel button each appear only when their text is given. Button
 * labels are shown upper-cased. Every element carries a fixed test tag so UI tests can find it.
 * Three previews show the dialog with two buttons, with one button, and without a title.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.composables

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * The dialog does not hide itself. The caller must stop composing it from onConfirm or
 * cancelAction. If both button texts are null, no buttons are drawn, and only a dismissal allowed
 * by dialogProperties can reach cancelAction.
 */
@Composable
fun AuthenticationAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    confirmButtonText: String? = null,
    cancelButtonText: String? = null,
    dialogProperties: DialogProperties = DialogProperties(),
    onConfirm: () -> Unit = { },
    cancelAction: () -> Unit = { }
) {
    // Tapping outside the dialog or pressing back calls cancelAction, the same callback as the
    // negative button, so the caller cannot tell them apart. Whether those dismissals happen at
    // all is set by dialogProperties.
    AlertDialog(
        modifier = modifier,
        confirmButton = {
            confirmButtonText?.let {
                // When confirmButtonText is null, the let block returns null without emitting
                // anything, so the confirm slot stays empty.
                TextButton(
                    modifier = Modifier.testTag(
                        tag = "authentication.alertdialog.positive.button"
                    ),
                    onClick = onConfirm
                ) {
                    // The label is upper-cased with the current locale's rules, so "Action 1" is
                    // shown as "ACTION 1". Because the text is drawn in the theme's primary
                    // colour, it follows the theme.
                    Text(
                        modifier = Modifier.testTag(
                            tag = "authentication.alertdialog.positive.button.text"
                        ),
                        text = confirmButtonText.toUpperCase(Locale.current),
                        style = MaterialTheme.typography.button,
                        color = MaterialTheme.colors.primary
                    )
                }
            }
        },
        dismissButton = {
            cancelButtonText?.let {
                // This button runs cancelAction, the same callback that onDismissRequest receives.
                TextButton(
                    modifier = Modifier.testTag(
                        tag = "authentication.alertdialog.negative.button"
                    ),
                    onClick = cancelAction
                ) {
                    // The text colour is BrandColors.onPrimary rather than a theme colour. Calling
                    // copy() with no arguments gives the same button style as the confirm label.
                    Text(
                        modifier = Modifier.testTag(
                            tag = "authentication.alertdialog.negative.button.text"
                        ),
                        text = cancelButtonText.toUpperCase(Locale.current),
                        style = MaterialTheme.typography.button.copy(),
                        color = BrandColors.onPrimary
                    )
                }
            }
        },
        properties = dialogProperties,
        onDismissRequest = cancelAction,
        title = {
            title?.let {
                // The title is the theme's h6 style with bold weight. A null title leaves the slot
                // empty.
                Text(
                    modifier = Modifier.testTag(
                        tag = "authentication.alertdialog.title"
                    ),
                    text = it,
                    style = MaterialTheme.typography.h6.copy(
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        },
        text = {
            Text(
                modifier = Modifier.testTag(tag = "authentication.alertdialog.message"),
                text = message,
                style = MaterialTheme.typography.body1.copy(
                    color = Color.Black
                )
            )
        }
    )
}

/**
 * Previews the dialog with a title, a message and both buttons.
 */
@Preview
@Composable
fun AuthenticationAlertDialogPreviewWithBothButtons() {
    AuthenticationAlertDialog(
        title = "Dialog header",
        message = "Lorem impsum dolor sit amet, consectetur adipisicing elit, " +
            "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        confirmButtonText = "Action 1",
        cancelButtonText = "Action 2"
    )
}

/**
 * This preview has no cancel text, so the dismiss slot is empty and only the confirm button is
 * drawn.
 */
@Preview
@Composable
fun AuthenticationAlertDialogPreviewWithOneButton() {
    AuthenticationAlertDialog(
        title = "Dialog header",
        message = "Lorem impsum dolor sit amet, consectetur adipisicing elit, " +
            "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        confirmButtonText = "Action 1"
    )
}

/**
 * This preview omits the title, so only the message and the confirm button are drawn.
 */
@Preview
@Composable
fun AuthenticationAlertDialogPreviewWithoutTitle() {
    AuthenticationAlertDialog(
        message = "Lorem impsum dolor sit amet, consectetur adipisicing elit, " +
            "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
        confirmButtonText = "Action 1"
    )
}
