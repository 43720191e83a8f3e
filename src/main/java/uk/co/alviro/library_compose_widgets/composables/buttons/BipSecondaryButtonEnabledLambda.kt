/*
 * Turns BipSecondaryButtonEnabled into a (Composer, Int) function value. When called, it either
 * skips the current group or opens an optional trace section. It then renders the composable via a
 * keyed lambda instance and closes the trace section.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val BipSecondaryButtonEnabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    74328421,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipSecondaryButtonEnabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipSecondaryButtonEnabled.kt:14)"
                )
            }
            // The key matches the one given to traceEventStart. The inner composable receives 0 as
            // its change flags.
            composableLambdaInstance(74328421, false, @Composable { BipSecondaryButtonEnabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Taken only when the masked flags equal 0b0010 and the composer may skip. For
            // example, changed = 0b1010 masks to 0b0010.
            composer.skipToGroupEnd()
        }
    }
