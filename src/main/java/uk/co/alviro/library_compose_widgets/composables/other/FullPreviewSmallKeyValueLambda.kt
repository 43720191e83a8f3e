/*
 * Calls FullPreviewSmallKeyValue() through a singleton that takes a composer and change flags. It
 * skips the group when the inputs are unchanged and skipping is allowed. Otherwise it runs the
 * call under key 1839128096 inside optional trace events.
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

internal object FullPreviewSmallKeyValueLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            // Both conditions must hold: masked flags of 2 alone do not skip when the composer
            // reports that it cannot.
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1839128096, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewSmallKeyValueKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewSmallKeyValue.kt:14)")
            }
            composableLambdaInstance(1839128096, false, @Composable { FullPreviewSmallKeyValue() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                // Ends the trace section opened above. When tracing is off at both checks, neither
                // the start nor the end runs.
                traceEventEnd()
            }
        }
    }
}
