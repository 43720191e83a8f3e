/*
 * Emits PaymentRequestedBannerDirectDebitPreview through a singleton Function2 that skips its
 * group when the changed mask and the composer allow it. Otherwise it composes the preview, with
 * trace start and end calls when tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object PaymentRequestedBannerDirectDebitLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x0000000b) != 2 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                // The key passed here is also the key of the composable lambda below; the third
                // argument is -1.
                traceEventStart(556549514, changed, -1, "uk.co.alviro.library_compose_widgets.composables.banner.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablesbannerBannersPaymentRequestedBannerDirectDebitwithchevronKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbannerBannersPaymentRequestedBannerDirectDebitwithchevron.kt:15)")
            }
            // Invoked directly with changed 0, so the caller's flags are not passed on to the
            // block.
            composableLambdaInstance(556549514, false, @Composable { PaymentRequestedBannerDirectDebitPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                // Pairs with the start call only if tracing is still in progress when the block
                // returns.
                traceEventEnd()
            }
        } else {
            // For example, changed 10 gives 10 and 0xb equal to 2, so a skipping composer jumps
            // past this group.
            composer.skipToGroupEnd()
        }
    }
}
