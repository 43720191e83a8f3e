/*
 * Runs NavButtonPreview from a (Composer, Int) function value. Each invocation checks the change
 * flags and whether the composer may skip. It then either skips to the group end, or renders the
 * preview between optional trace start and end calls.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val NavButtonLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -154981821,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsNavButtonKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsNavButton.kt:14)"
                )
            }
            // The key matches the trace event, and the inner call is given 0 as its change flags.
            composableLambdaInstance(-154981821, false, @Composable { NavButtonPreview() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only for masked flags of exactly 0b0010 together with skipping allowed. With
            // changed = 0b0010, the group's remaining work is skipped.
            composer.skipToGroupEnd()
        }
    }
