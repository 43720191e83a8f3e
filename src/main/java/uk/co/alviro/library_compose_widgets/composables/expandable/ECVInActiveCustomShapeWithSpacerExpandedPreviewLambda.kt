/*
 * Lets the Compose runtime call ECVInActiveCustomShapeWithSpacerExpandedPreview through a single
 * stateless object, choosing on each call between skipping the group and composing the preview
 * inside optional trace events.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVInActiveCustomShapeWithSpacerExpandedPreviewLambda :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                // Opens a trace section tagged with the call's changed mask and the same key used
                // for the lambda below, with -1 filling the second mask slot.
                traceEventStart(
                    -1105575758,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeWithSpacerExpandedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeWithSpacerExpandedPreview.kt:15)"
                )
            }
            composableLambdaInstance(-1105575758, false, @Composable { ECVInActiveCustomShapeWithSpacerExpandedPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                // Closes the section opened above under the same isTraceInProgress check, after
                // the preview has run.
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
