/*
 * Calls ConsentUncheckedPreview() from a singleton of arity 2 that takes a composer and change
 * flags. It skips the group when allowed and otherwise traces the call under key 476631904.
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

internal object ConsentUncheckedPreviewLambda : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(p0: Composer?, p1: Int) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((p1 and 0xb) == 2 && p0!!.skipping) {
            // This is reached only when the masked flags equal 2 and the composer reports
            // skipping. For example, p1 = 2 qualifies, and so does p1 = 6, since 6 and 0xb is 2.
            p0.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(476631904, p1, -1,
                        "uk.co.alviro.library_compose_widgets.composables.other.ComposableSingletons\$UkconewdaylibrarycomposewidgetscomposablesotherDefaultGroupConsentUncheckedPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablesotherDefaultGroupConsentUncheckedPreview.kt:14)")
            }
            // A null p0 throws here, because the non-skip path dereferences it.
            composableLambdaInstance(476631904, false, @Composable { ConsentUncheckedPreview() }).invoke(p0!!, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
