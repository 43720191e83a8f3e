/*
 * Stores the BipDialogNoSecondaryActionPreview call as a composable lambda value, ready for reuse.
 */
package uk.co.alviro.library_compose_widgets.composables.dialogs

import androidx.compose.runtime.Composable

internal val BipDialogNoSecondaryActionPreviewContent: @Composable () -> Unit = {
    BipDialogNoSecondaryActionPreview()
}
