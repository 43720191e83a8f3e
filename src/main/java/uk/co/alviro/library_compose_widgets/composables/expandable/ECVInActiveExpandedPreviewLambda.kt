/*
 * Adapts ECVInActiveExpandedPreview into a Function2 singleton that the runtime drives with a
 * composer and a changed mask. It composes the preview or skips the group, and trace events wrap
 * only the composing path.
 */
package uk.co.alviro.library_compose_widgets.composables.expandable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("ClassName")
internal object ECVInActiveExpandedPreviewLambda :
    Function2<Composer?, Int, Unit> {
    /**
     * Returns nothing; its only effect is on the composer passed in.
     */
    override operator fun invoke(composer: Composer?, changed: Int): Unit {
        // Skip when nothing changed and the composer allows skipping
        if (changed and 0b1011 != 0b0010 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1496659118,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.expandable.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveExpandedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesexpandableDefaultGroupECVInActiveExpandedPreview.kt:15)"
                )
            }
            composableLambdaInstance(-1496659118, false, @Composable { ECVInActiveExpandedPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // composer needs no !! here, because this branch is reached only after
            // composer!!.skipping ran and returned true, so Kotlin already treats it as non-null.
            composer.skipToGroupEnd()
        }
    }
}
