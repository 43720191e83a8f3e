/*
 * Holds BipTextButtonPreview as a (Composer, Int) function value driven by a composer and change
 * flags. A call renders the preview inside optional start and end trace events, unless the change
 * check lets the composer skip the group entirely.
 */
package uk.co.alviro.library_compose_widgets.composables.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal val BipTextButtonPreviewLambda: (Composer, Int) -> Unit =
    { composer, changed ->
        // Recompose unless nothing changed and the composer is allowed to skip
        if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -106164625,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.buttons.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesbuttonsDefaultGroupBipTextButtonPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbuttonsDefaultGroupBipTextButtonPreview.kt:14)"
                )
            }
            // Renders through a lambda instance that shares its key with the trace event above and
            // gets 0 as its change flags.
            composableLambdaInstance(-106164625, false, @Composable { BipTextButtonPreview() }).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Example: changed = 0b1110 masks to 0b1010, which is not 0b0010, so that value never
            // reaches this branch.
            composer.skipToGroupEnd()
        }
    }
