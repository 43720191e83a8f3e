package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreview.kt */
internal object LineItemWithIconPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(nextComposer: Composer, changed: Int) {
        // 11 keeps bits 0, 1 and 3 of changed. The preview is called unless those bits are exactly
        // 2 and skipping is true, in which case skipToGroupEnd() runs.
        if ((changed and 11) != 2 || !nextComposer.skipping) {
            if (isTraceInProgress()) {
                // The tracing call runs only when tracing is on, and traceEventEnd() below is paired with it
                // under the same check.
                traceEventStart(-1891081116, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconPreview.kt:14)")
            }
            // Passing 0 lets the preview reach its own changed == 0 test.
            composableLambdaInstance(-1891081116, false, @Composable { LineItemWithIconPreview() }).invoke(nextComposer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        nextComposer.skipToGroupEnd()
    }
}
