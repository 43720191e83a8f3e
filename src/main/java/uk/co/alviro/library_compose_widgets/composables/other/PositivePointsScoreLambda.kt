/*
 * Invokes PositivePointsScore() as the body of a shared function object that takes a composer and
 * change flags. Unchanged input skips when allowed. Otherwise the call runs under key -572063072
 * inside optional trace events.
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

internal object PositivePointsScoreLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Only a masked value of 2 qualifies. So p1 = 6 gives 2 and may skip, while p1 = 1 gives 1 and
     * runs.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-572063072, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupPositivePointsScoreKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupPositivePointsScore.kt:14)")
            }
            composableLambdaInstance(-572063072, false, @Composable { PositivePointsScore() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                // Closes the trace section when tracing is active at this point.
                traceEventEnd()
            }
        }
    }
}
