/*
 * Wraps ResponsiveTextPreview in a composable lambda value that can be passed as content.
 */
package uk.co.alviro.library_compose_widgets.composables.text.display

import androidx.compose.runtime.Composable

val ResponsiveTextPreviewLambda: @Composable () -> Unit = {
    ResponsiveTextPreview()
}
