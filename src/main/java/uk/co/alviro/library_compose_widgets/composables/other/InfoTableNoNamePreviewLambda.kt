/*
 * Invokes InfoTableNoNamePreview() from a function object of arity 2. A composer and change flags
 * decide whether the group is skipped or the call runs under key -86954136. The call is traced
 * when tracing is active.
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

internal object InfoTableNoNamePreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * p1 = 11 masks to 11 and p1 = 14 masks to 10, so neither skips. Only a masked 2 can.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-86954136, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupInfoTableNoNamePreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupInfoTableNoNamePreview.kt:14)")
            }
            // The wrapper key matches the trace key, and tracking is off.
            composableLambdaInstance(-86954136, false, @Composable { InfoTableNoNamePreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
