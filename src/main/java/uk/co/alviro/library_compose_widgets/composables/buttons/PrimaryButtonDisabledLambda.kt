/*
 * Wraps PrimaryButtonDisabled as a (Composer, Int) function value taking a composer and change
 * flags. A call skips the group when permitted. Otherwise it renders the composable through a
 * keyed lambda instance, bracketed by trace events when tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val PrimaryButtonDisabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // Both the trace start call and the trace end call depend on this same tracing check.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1440479219,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonDisabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButtonDisabled.kt:14)"
                )
            }
            composableLambdaInstance(-1440479219, false, @Composable { PrimaryButtonDisabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // For example, changed = 0b0110 masks to 0b0010, so the group is skipped when
            // composer.skipping is true.
            composer.skipToGroupEnd()
        }
    }
