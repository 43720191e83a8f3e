/*
 * Runs FullPreviewLargeValue() from a shared composable function object. It skips its group when
 * allowed, and otherwise calls the function under key 1088970624, with trace events around the
 * call while tracing runs.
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

internal object FullPreviewLargeValueLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * Masking keeps bits 0, 1 and 3 of p1. So p1 = 2 gives 2 and may skip, while p1 = 0 gives 0
     * and always runs the body.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1088970624, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewLargeValueKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewLargeValue.kt:14)")
            }
            // Reuses the trace key for the wrapper, with tracking off.
            composableLambdaInstance(1088970624, false, @Composable { FullPreviewLargeValue() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
