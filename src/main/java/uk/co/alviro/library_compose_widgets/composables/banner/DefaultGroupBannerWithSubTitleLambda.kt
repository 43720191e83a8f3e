/*
 * Draws BannerWithSubTitle when called with a Composer and a changed bitmask, and otherwise skips
 * the group when the mask test and the composer allow it.
 */
package uk.co.alviro.library_compose_widgets.composables.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * As an object it keeps no state, so every caller shares the same instance.
 */
object DefaultGroupBannerWithSubTitleLambda : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x0000000b) != 2 || !composer!!.skipping) {
            // Reached for changed 0, since 0 and 0xb is 0, not 2.
            if (isTraceInProgress()) {
                traceEventStart(-1501684626, changed, -1, "uk.co.alviro.library_compose_widgets.composables.banner.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablesbannerDefaultGroupBannerWithSubTitleKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesbannerDefaultGroupBannerWithSubTitle.kt:14)")
            }
            // Wraps the block untracked (false) under the same key that the trace start uses, and
            // runs it at once with 0 as changed.
            composableLambdaInstance(-1501684626, false, @Composable { BannerWithSubTitle() }).invoke(composer!!, 0)
            if (isTraceInProgress()) {
                // This check is made again rather than reused, so traceEventEnd runs only while a
                // trace is active.
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
