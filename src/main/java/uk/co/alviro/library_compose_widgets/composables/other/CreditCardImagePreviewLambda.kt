/*
 * Calls CreditCardImagePreview() as a composable body held in one shared object. The call is
 * skipped when the input is unchanged and the composer allows it. Otherwise it runs under key
 * -1327811148, which also names the trace section.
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

internal object CreditCardImagePreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            // Moves the composer past this group without running the body, leaving its earlier
            // content in place.
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1327811148, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupCreditCardImagePreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupCreditCardImagePreview.kt:14)")
            }
            // The wrapper is built on every non-skipped run with tracking off, and it receives 0
            // as its change flags.
            composableLambdaInstance(-1327811148, false, @Composable { CreditCardImagePreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
