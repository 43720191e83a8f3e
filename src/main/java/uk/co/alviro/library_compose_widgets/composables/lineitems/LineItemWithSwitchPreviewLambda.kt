package uk.co.alviro.library_compose_widgets.composables.lineitems

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/* compiled from: ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreview.kt */
internal object LineItemWithSwitchPreviewLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(nextComposer: Composer, changed: Int) {
        // Bits 0, 1 and 3 of changed are masked by 11. Only a result of exactly 2 together with
        // skipping being true leads to skipToGroupEnd(); anything else renders the preview.
        if ((changed and 11) != 2 || !nextComposer.skipping) {
            if (isTraceInProgress()) {
                // traceEventStart() runs only when tracing is on, and traceEventEnd() below closes it under the same
                // condition.
                traceEventStart(553605956, changed, -1, "uk.co.alviro.library_compose_widgets.composables.lineitems.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposableslineitemsDefaultGroupLineItemWithSwitchPreview.kt:14)")
            }
            // A changed value of 0 lets the preview reach its own zero test.
            composableLambdaInstance(553605956, false, @Composable { LineItemWithSwitchPreview() }).invoke(nextComposer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        nextComposer.skipToGroupEnd()
    }
}
