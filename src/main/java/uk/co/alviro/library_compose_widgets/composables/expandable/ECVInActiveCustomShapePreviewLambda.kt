/*
 * Wraps ECVInActiveCustomShapePreview in a singleton Function2 that the runtime invokes with a
 * composer and a changed mask, and each call either renders the preview afresh or skips to the
 * group end.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVInActiveCustomShapePreviewLambda :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1961101038,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapePreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapePreview.kt:15)"
                )
            }
            // composableLambdaInstance builds a composable lambda under the same integer key as
            // the trace, then invokes it with a changed value of 0, so none of the outer mask
            // flags reach the preview. A null composer throws NullPointerException at this !!.
            composableLambdaInstance(-1961101038, false, @Composable { ECVInActiveCustomShapePreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
