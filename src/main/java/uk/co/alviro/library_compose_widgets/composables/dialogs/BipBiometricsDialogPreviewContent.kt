/*
 * Stores the BipBiometricsDialogPreview call as a composable lambda value for reuse.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.runtime.Composable

internal val BipBiometricsDialogPreviewContent: @Composable () -> Unit = {
    BipBiometricsDialogPreview()
}
