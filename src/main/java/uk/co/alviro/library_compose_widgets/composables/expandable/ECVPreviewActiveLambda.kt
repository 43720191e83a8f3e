/*
 * Packages ECVPreviewActive as a stateless Function2 singleton for the Compose runtime, which on
 * each call composes the preview inside optional trace events or skips the group when allowed.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * As an object with no fields, it keeps nothing between calls. Which path a call takes depends on
 * changed, the composer's skipping flag and the tracing state.
 */
@Suppress("ClassName")
internal object ECVPreviewActiveLambda :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    484120446,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVPreviewActiveKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVPreviewActive.kt:14)"
                )
            }
            // Rendering runs inside the composableLambdaInstance wrapper rather than by a direct
            // call, and the incoming composer is handed on to it.
            composableLambdaInstance(484120446, false, @Composable { ECVPreviewActive() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
