/*
 * Provides a function object that takes a composer and a change mask and renders MPDPreview. It
 * skips when the change bits masked with 11 equal 2 and the composer reports it may skip.
 * Otherwise it wraps the call in an inner composable lambda that uses the same fixed key as its
 * trace event, and emits trace events around it while tracing is active.
 */
package uk.co.alviro.library_compose_widgets.composables.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsDefaultGroupMPDPreviewLambda1 : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        if ((changed and 11) == 2 && composer?.skipping == true) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1439193988,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.datepicker.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesdatepickerDefaultGroupMPDPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesdatepickerDefaultGroupMPDPreview.kt:14)",
                )
            }
            // The composer must be non-null on this path.
            composableLambdaInstance(1439193988, false, @Composable { MPDPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
