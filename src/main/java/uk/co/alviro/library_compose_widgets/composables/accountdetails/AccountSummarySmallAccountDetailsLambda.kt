/*
 * Draws AccountDetailsNarrowScreenPreview from a singleton Compose lambda that receives a composer
 * and a changed bitmask. It skips the whole group when allowed, or else runs the preview,
 * bracketing it with trace start and end calls while tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.accountdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:class-naming")
internal object AccountSummarySmallAccountDetailsLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // A changed value such as 2 or 6 passes the 0xb mask and leads to the skipping check. Any value
        // with bit 0 or bit 3 set always renders the narrow-screen preview.
        if (changed and 0xb == 0x2 && composer!!.skipping) {
            // Skipping to the group end leaves the content already composed in place, so the
            // preview is not rerun.
            composer.skipToGroupEnd()
        } else {
            // Tracing is checked separately before and after the preview, so the end call is made
            // only under the same tracing condition as the start.
            if (isTraceInProgress()) {
                traceEventStart(
                    876435699,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.accountdetails.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummarySmallAccountDetailsKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummarySmallAccountDetails.kt:15)",
                )
            }
            // The composer must be non-null here, and its key matches the trace key above.
            composableLambdaInstance(876435699, false, @Composable { AccountDetailsNarrowScreenPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
