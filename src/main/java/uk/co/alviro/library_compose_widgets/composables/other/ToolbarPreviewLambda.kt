/*
 * Runs toolbarPreview() from a two-argument composable function object. It skips its group when
 * allowed, and otherwise calls the function under key -512407418, with trace events around the
 * call while tracing is active.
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

internal object ToolbarPreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * p1 = 3 masks to 3, so the body runs. p1 = 2 skips only if the composer reports skipping.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-512407418, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupToolbarPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupToolbarPreview.kt:14)")
            }
            // p0 must be non-null here. The wrapper gets 0 as its change flags, with tracking off.
            composableLambdaInstance(-512407418, false, @Composable { toolbarPreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
