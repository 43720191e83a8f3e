/*
 * Exposes ECVInActiveCustomShapeWithSpacerCollapsedPreview to the Compose runtime as a stateless
 * Function2 that renders the preview, traced while tracing runs, or else reuses what the group
 * already holds.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVInActiveCustomShapeWithSpacerCollapsedPreviewLambda :
    Function2<Composer?, Int, Unit> {
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1546884618,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeWithSpacerCollapsedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveCustomShapeWithSpacerCollapsedPreview.kt:15)"
                )
            }
            // Reached whenever the masked changed value differs from 0b0010 or the composer is not
            // skipping. In the first case skipping is never read, because || stops early.
            composableLambdaInstance(1546884618, false, @Composable { ECVInActiveCustomShapeWithSpacerCollapsedPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Here the composer reported skipping, so the group's earlier content stays as it was
            // and the preview is not called.
            composer.skipToGroupEnd()
        }
    }
}
