/*
 * Presents PrimaryButtonEnabled as a (Composer, Int) function value. On each call it compares the
 * masked change flags with 0b0010 and checks composer.skipping. It then either skips the group or
 * renders the composable inside optional trace events.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val PrimaryButtonEnabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2113561681,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonEnabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonEnabled.kt:14)"
                )
            }
            // Uses the key passed to traceEventStart and hands 0 to the inner composable as its
            // change flags.
            composableLambdaInstance(-2113561681, false, @Composable { PrimaryButtonEnabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Example: changed = 0b0001 masks to 0b0001, so it recomposes. changed = 0b0010 with
            // skipping allowed comes here instead.
            composer.skipToGroupEnd()
        }
    }
