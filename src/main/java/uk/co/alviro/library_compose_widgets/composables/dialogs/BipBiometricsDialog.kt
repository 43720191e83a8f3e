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
    // Dismissing the dialog does nothing, so only the two buttons can act.
    BipDialogComposable(
        imageResource = CardImageDefaults.k,
        title = stringResource(id = DialogStrings.d),
        body = stringResource(id = DialogStrings.c),
        ctaText = stringResource(id = DialogStrings.b),
        secondaryCtaText = stringResource(id = DialogStrings.e),
        ctaOnClickAction = ctaOnClickAction,
        secondaryCtaOnClickAction = secondaryCtaOnClickAction,
        onDismiss = {},
    )
}

/**
 * Both callbacks do nothing, so the preview can only be viewed.
 */
@Composable
fun BipBiometricsDialogPreview() {
    BipBiometricsDialog({}, {})
}
