package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreview.kt */
internal object LineItemWithIconLongTextPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(nextComposer: Composer, changed: Int) {
        // 11 masks bits 0, 1 and 3 of changed. skipToGroupEnd() runs only when those bits equal exactly 2 and
        // skipping returns true; otherwise the preview body runs.
        if ((changed and 11) != 2 || !nextComposer.skipping) {
            if (isTraceInProgress()) {
                // The trace key and label are passed only while tracing is on, and traceEventEnd() below is
                // paired with this call under the same check.
                traceEventStart(-1519153212, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithIconLongTextPreview.kt:15)")
            }
            // Passing 0 means the preview meets its own changed == 0 test.
            composableLambdaInstance(-1519153212, false, @Composable { LineItemWithIconLongTextPreview() }).invoke(nextComposer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        nextComposer.skipToGroupEnd()
    }
}
