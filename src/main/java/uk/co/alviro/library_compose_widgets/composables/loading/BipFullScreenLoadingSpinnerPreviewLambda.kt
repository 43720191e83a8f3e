/*
 * Exposes the done-state preview as a composable lambda value within this module.
 */
package uk.co.alviro.library_compose_widgets.composables.loading

import androidx.compose.runtime.Composable

internal val bipFullScreenLoadingSpinnerPreviewContent: @Composable () -> Unit = {
    BipFullScreenLoadingSpinnerPreview()
}
