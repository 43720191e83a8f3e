/*
 * Asks the user to confirm leaving by building an AuthenticationAlertDialog from localized title,
 * body and button text. Confirming runs onExitConfirmed, and cancelling runs onDismiss.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import auth.StringResourceIds

@Composable
fun ExitConfirmationDialog(
    onExitConfirmed: () -> Unit,
    onDismiss: () -> Unit
) {
    val title = stringResource(StringResourceIds.exitConfirmationTitle)
    val body = stringResource(StringResourceIds.exitConfirmationBody)
    val confirmText = stringResource(StringResourceIds.dialogButtonText)

    AuthenticationAlertDialog(
        modifier = Modifier.testTag("ExitConfirmationDialog"),
        title = title,
        message = body,
        confirmButtonText = confirmText,
        onConfirm = onExitConfirmed,
        cancelAction = onDismiss
    )
}
