/*
 * Holds SecondaryButtonDisabled as a (Composer, Int) function value. Callers supply the composer
 * and change flags. The lambda renders the composable inside optional trace events, or skips the
 * whole group when nothing changed and skipping is allowed.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val SecondaryButtonDisabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1774380311,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsSecondaryButtonDisabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsSecondaryButtonDisabled.kt:14)"
                )
            }
            // Renders through a lambda instance keyed like the trace event above, passing 0 as the
            // change flags.
            composableLambdaInstance(-1774380311, false, @Composable { SecondaryButtonDisabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // For example, changed = 0b1110 masks to 0b1010, which recomposes. changed = 0b0010
            // with skipping allowed lands here.
            composer.skipToGroupEnd()
        }
    }
