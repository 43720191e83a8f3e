/*
 * Shows a biometrics opt-in dialog. It resolves the title and button labels from string resources
 * and passes them, with the caller's body text, to the shared CustomDialog. Confirming calls
 * onEnableBiometrics, and dismissing calls onRejectBiometrics.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import auth.StringResourceIds
import uk.co.alviro.library_compose_widgets.composables.dialogs.CustomDialog

@Composable
fun BiometricsPromptDialog(
    modifier: Modifier = Modifier,
    body: String,
    onEnableBiometrics: () -> Unit,
    onRejectBiometrics: () -> Unit
) {
    val title = stringResource(StringResourceIds.biometricsPromptTitle)
    val confirmText = stringResource(StringResourceIds.biometricsPromptConfirm)
    // The dismiss label reuses the dialogButtonText resource, which ExitConfirmationDialog uses as
    // its confirm label.
    val dismissText = stringResource(StringResourceIds.dialogButtonText)
    CustomDialog(
        modifier = modifier,
        title = title,
        message = body,
        positiveButtonText = confirmText,
        dismissButtonText = dismissText,
        onConfirm = { onEnableBiometrics() },
        onDismiss = { onRejectBiometrics() }
    )
}
