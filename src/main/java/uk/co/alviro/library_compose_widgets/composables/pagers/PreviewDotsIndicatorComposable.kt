/*
 * Wraps the dots indicator preview in a stored composable lambda.
 */
package uk.co.alviro.library_compose_widgets.composables.pagers

import androidx.compose.runtime.Composable

internal val PreviewDotsIndicatorComposable: @Composable () -> Unit = {
    previewDotsIndicator()
}
