/*
 * Invokes FullPreviewSmallKeyValueWithIcon() from a composable function object of arity 2, given a
 * composer and change flags. When the flags mask to 2 and the composer allows skipping, it jumps
 * to the group end. Otherwise it runs the call keyed 1848599266, with optional tracing.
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

internal object FullPreviewSmallKeyValueWithIconLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * p1 = 7 masks to 3 (7 and 0xb), so the body runs even if the composer could skip.
     */
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1848599266, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewSmallKeyValueWithIconKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupFullPreviewSmallKeyValueWithIcon.kt:15)")
            }
            // A non-null p0 is required here, and the wrapper gets 0 as its change flags.
            composableLambdaInstance(1848599266, false, @Composable { FullPreviewSmallKeyValueWithIcon() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
