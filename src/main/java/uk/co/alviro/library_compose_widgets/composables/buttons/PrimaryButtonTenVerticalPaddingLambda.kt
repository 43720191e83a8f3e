/*
 * Wraps PrimaryButtonVerticalPadding in a (Composer, Int) function value, even though the value
 * and file carry a different name. A call renders that composable through a keyed lambda instance
 * with optional tracing around it, or skips the group when the change check permits.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val PrimaryButtonTenVerticalPaddingLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -701993905,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButton10verticalpaddingKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsButtonsPrimaryButton10verticalpadding.kt:14)"
                )
            }
            // The composable called here is PrimaryButtonVerticalPadding. It is given 0 as change
            // flags and the same key as the trace event.
            composableLambdaInstance(-701993905, false, @Composable { PrimaryButtonVerticalPadding() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Example: changed = 0b0110 masks to 0b0010, so with composer.skipping true the group
            // is skipped.
            composer.skipToGroupEnd()
        }
    }
