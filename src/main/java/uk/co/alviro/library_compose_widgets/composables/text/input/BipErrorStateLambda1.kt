/*
 * Draws ErrorTextInputLayoutFieldPreview when invoked with a Composer and a changed mask, or skips
 * the group when nothing requires redrawing. A trace span is opened around the draw only while
 * tracing is on.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2

internal object BipErrorStateLambda1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-912250581,
            changed,
            -1,
            "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupBiperrorstateKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupBiperrorstate.kt:14)")
      }
      // The preview is wrapped in a lambda instance keyed by the same number as the trace event,
      // and it is invoked with changed 0 on every pass that reaches this branch.
      composableLambdaInstance(-912250581, false, @Composable { ErrorTextInputLayoutFieldPreview() }).invoke(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
