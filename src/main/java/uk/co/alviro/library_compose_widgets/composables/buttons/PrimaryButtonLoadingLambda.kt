/*
 * Makes PrimaryButtonLoading callable as a (Composer, Int) function value. Given a composer and
 * change flags, it either skips to the end of its group, or renders the composable through a keyed
 * lambda instance between optional trace start and end events.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val PrimaryButtonLoadingLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1223654671,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonLoadingKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonLoading.kt:14)"
                )
            }
            // The lambda instance shares its key with the trace event, and the inner call receives
            // 0 as its change flags.
            composableLambdaInstance(1223654671, false, @Composable { PrimaryButtonLoading() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Only masked flags of 0b0010 with skipping allowed lead here. For example, changed =
            // 0b1010 masks to 0b0010 and skips.
            composer.skipToGroupEnd()
        }
    }
