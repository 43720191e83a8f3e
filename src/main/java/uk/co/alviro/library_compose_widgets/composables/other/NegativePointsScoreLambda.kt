/*
 * Calls NegativePointsScore() through a singleton of arity 2 that takes a composer and change
 * flags. It either skips the group or runs the call keyed 1146200864, with trace events while
 * tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.other

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal object NegativePointsScoreLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * For example, p1 = 2 with a skipping composer jumps to the group end. But p1 = 2 with a
     * non-skipping composer runs the body.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1146200864, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupNegativePointsScoreKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupNegativePointsScore.kt:14)")
            }
            // The trace key doubles as the wrapper key.
            composableLambdaInstance(1146200864, false, @Composable { NegativePointsScore() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
