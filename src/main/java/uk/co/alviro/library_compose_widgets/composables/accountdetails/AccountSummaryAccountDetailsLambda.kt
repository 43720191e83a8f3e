/*
 * Draws AccountDetailsPreview from a singleton Compose lambda that takes a composer and a changed
 * bitmask. It either skips its group when the runtime allows it, or runs the preview inside a
 * trace event that is opened before and closed after it.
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

/**
 * Lambda for AccountSummaryAccountDetails
 *
 */
@Suppress("ktlint:standard:class-naming")
internal object AccountSummaryAccountDetailsLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Skipping is asked only when changed masked by 0xb is 2: changed 2 or 6 asks it, changed
        // 3 goes straight to the preview. The composer must be non-null once this is reached.
        if (changed and 0xb == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1584039655,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.accountdetails.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryAccountDetailsKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryAccountDetails.kt:14)",
                )
            }
            // The same key as the trace event is reused, and the preview is invoked with changed
            // 0.
            composableLambdaInstance(1584039655, false, @Composable { AccountDetailsPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
