/*
 * Draws BalanceAmountWithIconPreview, the label and value shown with the info icon, through a
 * singleton Compose lambda taking a composer and a changed bitmask. When the runtime lets it skip,
 * the group is skipped; otherwise the preview runs inside an optional trace event.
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
 * Lambda for AccountSummaryBalance
 *
 */
@Suppress("ktlint:standard:class-naming")
internal object AccountSummaryBalanceLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Worked case: changed 6 masks to 2, so the composer's skipping flag decides; changed 1
        // masks to 1 and always draws. The composer must be non-null here.
        if (changed and 0xb == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    638091635,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.accountdetails.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryBalanceKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryBalance.kt:14)",
                )
            }
            // The composer is non-null by this point, and the preview is called with changed 0.
            composableLambdaInstance(638091635, false, @Composable { BalanceAmountWithIconPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
