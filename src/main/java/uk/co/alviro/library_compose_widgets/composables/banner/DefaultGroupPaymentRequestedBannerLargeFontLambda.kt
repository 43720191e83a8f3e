/*
 * Shows PaymentRequestedBannerLargeFontPreview through a stateless Function2. The Function2 tests
 * the changed bitmask and the composer's skipping flag, then either skips or emits the preview
 * wrapped in optional trace events.
 */
package uk.co.alviro.library_compose_widgets.composables.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object DefaultGroupPaymentRequestedBannerLargeFontLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x0000000b) != 2 || !composer!!.skipping) {
            // Runs when the mask test fails or the composer is not skipping. With changed 3, 3 and
            // 0xb is 3, so the content is drawn.
            if (isTraceInProgress()) {
                traceEventStart(27594590, changed, -1, "uk.co.alviro.library_compose_widgets.composables.banner.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablesbannerDefaultGroupPaymentRequestedBannerLargeFontPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbannerDefaultGroupPaymentRequestedBannerLargeFontPreview.kt:15)")
            }
            // The key matches the one given to traceEventStart. A null composer always ends in a
            // NullPointerException, either here or in the skipping check.
            composableLambdaInstance(27594590, false, @Composable { PaymentRequestedBannerLargeFontPreview() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Taken only when changed and 0xb equals 2 and the composer reports skipping, for
            // example changed 2.
            composer.skipToGroupEnd()
        }
    }
}
