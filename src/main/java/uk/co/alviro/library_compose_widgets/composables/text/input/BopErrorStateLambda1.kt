/*
 * Invokes ErrorBipTextInputLayoutFieldPreview under the Compose skip rule: it draws when the
 * changed mask or the composer demands it, and otherwise jumps to the end of its group.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2

internal object BopErrorStateLambda1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // Bit 2 is outside the 0b1011 mask, so changed 6 masks to 2 and can still skip, exactly like
    // changed 2.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-540234057,
            changed,
            -1,
            "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupBoperrorstateKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupBoperrorstate.kt:14)")
      }
      composableLambdaInstance(-540234057, false, @Composable { ErrorBipTextInputLayoutFieldPreview() }).invoke(composer, 0)
      // The tracing state is read again here rather than remembered from the start call.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
