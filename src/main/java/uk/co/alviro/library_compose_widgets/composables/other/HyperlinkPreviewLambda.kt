/*
 * Calls HyperlinkPreview() through a singleton that takes a composer and change flags. It skips
 * the group on unchanged input when allowed, and otherwise runs the call under key -194698980 with
 * optional trace events.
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

internal object HyperlinkPreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            // With p1 = 2 and a skipping composer, nothing below runs, including the trace calls.
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-194698980, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupHyperlinkPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupHyperlinkPreview.kt:14)")
            }
            // A null composer throws at this dereference. The wrapper gets 0 as its change flags.
            composableLambdaInstance(-194698980, false, @Composable { HyperlinkPreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
