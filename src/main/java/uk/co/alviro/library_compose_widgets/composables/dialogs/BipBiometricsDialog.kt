/*
 * Shows the shared dialog composable set up for biometrics. It uses a fixed icon, and its header,
 * body and two button labels come from string resources. The caller's two actions are wired to
 * confirm and dismiss.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.CardImageDefaults
import resources.DialogStrings

@Composable
fun BipBiometricsDialog(
    ctaOnClickAction: () -> Unit,
    secondaryCtaOnClickAction: () -> Unit,
) {
    // onDismissRequest does nothing, so only the two button actions reach the caller.
    BipDialogComposable(
        image = CardImageDefaults.biometricsIcon,
        dialogHeader = stringResource(id = DialogStrings.biometricsTitle),
        dialogBody = stringResource(id = DialogStrings.biometricsBody),
        confirmButtonText = stringResource(id = DialogStrings.biometricsCta),
        dismissButtonText = stringResource(id = DialogStrings.biometricsSecondaryCta),
        onConfirm = ctaOnClickAction,
        onDismiss = secondaryCtaOnClickAction,
        onDismissRequest = {},
    )
}

@Composable
fun BipBiometricsDialogPreview() {
    // Passes no-op actions, so neither button does anything.
    BipBiometricsDialog({}, {})
}
