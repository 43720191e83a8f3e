/*
 * Turns PrimaryButtonZeroPadding into a (Composer, Int) function value fed a composer and change
 * flags. Each call either skips its group or opens an optional trace section. It then renders the
 * composable via a keyed lambda instance and closes the section.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val PrimaryButtonZeroPaddingLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1724338365,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButton0paddingKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButton0padding.kt:14)"
                )
            }
            // The key is the same one given to traceEventStart, and 0 is passed as the inner
            // change flags.
            composableLambdaInstance(-1724338365, false, @Composable { PrimaryButtonZeroPadding() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the flags mask to 0b0010 and skipping is allowed. changed = 0b0011
            // masks to 0b0011 and recomposes instead.
            composer.skipToGroupEnd()
        }
    }
