/*
 * Shows a Material AlertDialog with a white background, black text, an optional title, a required
 * message and a confirm button. A dismiss button appears only when its label is non-null. Labels,
 * colours and test tags default to app resources. The dialog never hides itself: the caller must
 * stop composing it from onConfirm or onDismiss.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import java.util.Locale

import resources.R

/**
 * Resource-based defaults are read during composition, so they follow the current configuration.
 * Passing dismissButtonText = null removes the cancel button, but onDismiss still runs on outside
 * taps.
 */
@Composable
fun CustomDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    positiveButtonText: String = stringResource(R.string.dialog_button_ok),
    dismissButtonText: String? = stringResource(R.string.dialog_button_cancel),
    confirmButtonColor: Color = colorResource(R.color.brand_primary_500),
    negativeButtonColor: Color = colorResource(R.color.brand_primary_500),
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    // A back press or outside tap calls onDismiss. When onDismiss is null, nothing happens.
    AlertDialog(
        backgroundColor = Color.White,
        contentColor = Color.Black,
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            TextButton(
                modifier = Modifier.testTag(stringResource(R.string.dialog_accept)),
                onClick = { onConfirm() }
            ) {
                // Locale.ENGLISH keeps uppercasing independent of the device locale. Under a
                // Turkish locale, "i" would otherwise become a dotted capital İ.
                Text(
                    text = positiveButtonText.uppercase(Locale.ENGLISH),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = confirmButtonColor
                )
            }
        },
        modifier = modifier,
        // The dismiss button is only shown when it has a label
        dismissButton = dismissButtonText?.let {
            {
                // The test tag comes from a string resource, so UI tests must look it up the same
                // way.
                TextButton(
                    modifier = Modifier.testTag(stringResource(R.string.dialog_cancel)),
                    onClick = { onDismiss?.invoke() }
                ) {
                    // Inside the let block dismissButtonText is known to be non-null, and it
                    // follows the same styling as the confirm label.
                    Text(
                        text = dismissButtonText.uppercase(Locale.ENGLISH),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = negativeButtonColor
                    )
                }
            }
        },
        title = {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.testTag("CustomDialogTitleTag"),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        },
        text = {
            Text(
                text = message,
                modifier = Modifier.testTag("CustomDialogBodyTag"),
                color = Color.Black,
                fontSize = 14.sp
            )
        }
    )
}

@Composable
@Preview
fun PreviewCustomDialog() {
    // With only the required arguments, the preview shows no title and both default buttons.
    CustomDialog(
        message = "Are you sure you want to proceed with this action",
        onConfirm = { }
    )
}
