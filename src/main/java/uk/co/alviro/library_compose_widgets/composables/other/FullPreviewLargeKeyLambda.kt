/*
 * Invokes FullPreviewLargeKey() through a function object of arity 2 that takes a composer and
 * change flags. Unchanged calls skip, and others run the body, bracketed by trace events keyed
 * 1287800192 when tracing is on.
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

internal object FullPreviewLargeKeyLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * p0 must be non-null. The skip check dereferences it when the masked flags are 2, and the
     * body call dereferences it otherwise.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // p1 is passed along with the key, so the trace event carries the incoming flags.
                traceEventStart(1287800192, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewLargeKeyKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewLargeKey.kt:14)")
            }
            composableLambdaInstance(1287800192, false, @Composable { FullPreviewLargeKey() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
