/*
 * Runs InfoTablePreview() from a shared composable function object. It skips its group when the
 * inputs are unchanged and the composer allows it. Otherwise it calls the function under key
 * -211562544, with trace events around the call.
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

internal object InfoTablePreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * p0 is dereferenced on every path that renders or skips, so it must not be null.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-211562544, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupInfoTablePreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupInfoTablePreview.kt:14)")
            }
            // Builds the wrapper afresh on each non-skipped run and gives it 0 as its change
            // flags.
            composableLambdaInstance(-211562544, false, @Composable { InfoTablePreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
