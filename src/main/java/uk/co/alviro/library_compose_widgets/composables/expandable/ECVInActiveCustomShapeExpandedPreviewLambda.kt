/*
 * Gives the Compose runtime one stateless callable that, given a composer and a changed mask,
 * either skips to the end of the current group or calls ECVInActiveCustomShapeExpandedPreview
 * through a keyed composable lambda, with trace events around it whenever tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVInActiveCustomShapeExpandedPreviewLambda :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1567155826,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeExpandedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeExpandedPreview.kt:15)"
                )
            }
            composableLambdaInstance(1567155826, false, @Composable { ECVInActiveCustomShapeExpandedPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
