/*
 * Exposes BipPrimaryButtonEnabled through a (Composer, Int) function value. Callers pass the
 * composer and change flags. The lambda then renders the composable through a keyed lambda
 * instance, or skips its whole group when nothing changed.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val BipPrimaryButtonEnabledLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            // The trace start and trace end calls are each guarded by this same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    -2034309951,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipPrimaryButtonEnabledKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsBipPrimaryButtonEnabled.kt:14)"
                )
            }
            composableLambdaInstance(-2034309951, false, @Composable { BipPrimaryButtonEnabled() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // For example, changed = 0b0010 with composer.skipping true lands here, and the
            // composer jumps to the end of the current group.
            composer.skipToGroupEnd()
        }
    }
