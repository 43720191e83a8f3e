/*
 * Runs ConsentCheckedPreview() through a two-argument composable function object. The object
 * either skips its group or calls the function, and wraps the call in a trace section keyed by
 * -1854423552 when tracing is active.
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

internal object ConsentCheckedPreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * With p1 = 2, masking with 0xb leaves 2, so the group is skipped if the composer allows it.
     * With p1 = 3, the mask leaves 3 and the body runs.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1854423552, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupConsentCheckedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupConsentCheckedPreview.kt:14)")
            }
            // The trace key is reused as the wrapper key, and 0 is passed as the change flags. p0
            // must be non-null here.
            composableLambdaInstance(-1854423552, false, @Composable { ConsentCheckedPreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
