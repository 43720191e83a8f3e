/*
 * Wraps the spinner, with its default 0.5 backdrop alpha, in a composable lambda value for callers
 * inside this module.
 */
package uk.co.alviro.library_compose_widgets.composables.loading

import androidx.compose.runtime.Composable

internal val fullScreenLoadingSpinnerContent: @Composable () -> Unit = {
    FullScreenLoadingSpinner()
}
