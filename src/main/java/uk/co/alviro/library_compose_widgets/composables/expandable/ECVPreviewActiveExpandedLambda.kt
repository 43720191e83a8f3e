/*
 * Publishes ECVPreviewActiveExpanded as a single Function2 object that the Compose runtime
 * invokes, and each call either renders the preview within optional trace events or tells the
 * composer to skip the group.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVPreviewActiveExpandedLambda : Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1863556532,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVPreviewActiveExpandedKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVPreviewActiveExpanded.kt:14)"
                )
            }
            composableLambdaInstance(-1863556532, false, @Composable { ECVPreviewActiveExpanded() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the trace untouched, since no start or end event is written on this
            // path.
            composer.skipToGroupEnd()
        }
    }
}
