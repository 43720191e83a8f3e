/*
 * Exposes SecondaryButtonEnabled as a (Composer, Int) function value. A call checks the masked
 * change flags and composer.skipping. It then either skips to the group end, or renders the
 * composable via a keyed lambda instance between optional trace events.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val SecondaryButtonEnabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    510131951,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsSecondaryButtonEnabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsSecondaryButtonEnabled.kt:14)"
                )
            }
            // The key matches the one in traceEventStart, and the inner composable gets 0 as its
            // change flags.
            composableLambdaInstance(510131951, false, @Composable { SecondaryButtonEnabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Example: changed = 0b0110 masks to 0b0010, so when the composer may skip, the rest
            // of the group is skipped.
            composer.skipToGroupEnd()
        }
    }
