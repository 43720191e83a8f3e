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
 * Lambda for AccountSummaryAvailableAmount
 *
 */
@Suppress("ktlint:standard:class-naming")
internal object AccountSummaryAvailableAmountLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // 0xb is 0b1011, so bit 2 of changed is ignored. With changed 2 or 6 the skipping check runs on
        // composer. Values like 0, 1 or 4 go straight to the preview without dereferencing it.
        if (changed and 0xb == 0x2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1249941741,
                    changed,
                    -1,
                    "uk.co.alviro.library_compose_widgets.composables.accountdetails.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryAvailableAmountKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesaccountdetailsAccountSummaryAvailableAmount.kt:14)",
                )
            }
            composableLambdaInstance(-1249941741, false, @Composable { AvailableAmountPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
