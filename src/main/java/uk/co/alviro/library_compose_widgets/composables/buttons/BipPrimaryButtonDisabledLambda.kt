/*
 * Wraps the BipPrimaryButtonDisabled composable as a plain (Composer, Int) function value that
 * callers invoke with a composer and change flags. Each call either skips its group or renders the
 * composable inside an optional trace section.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val BipPrimaryButtonDisabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1058591761,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipPrimaryButtondisabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipPrimaryButtondisabled.kt:14)"
                )
            }
            // The same integer key is used here as in the trace event, and 0 is passed as the
            // change flags for the inner call.
            composableLambdaInstance(-1058591761, false, @Composable { BipPrimaryButtonDisabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Example: changed = 0b0110 masks to 0b0010, so control comes here when skipping is
            // allowed, while 0b0011 masks to 0b0011 and never does.
            composer.skipToGroupEnd()
        }
    }
