/*
 * Shows PasscodeTextFieldHiddenIncompletePreview through a function object that takes a Composer
 * and a changed mask. It either draws the preview, traced when tracing is on, or skips the group.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2

internal object PasscodeHiddenIncompletePreviewLambda1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // Skipping needs both parts to hold: the masked value must be exactly 0b0010 and
    // composer.skipping must be true. Changed 2 with skipping false still draws.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1172852025,
            changed,
            -1,
            "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupPasscodeTextFieldHiddenIncompletePreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupPasscodeTextFieldHiddenIncompletePreview.kt:15)")
      }
      // Invoked with changed 0, so the preview body receives no unchanged hint.
      composableLambdaInstance(-1172852025, false, @Composable { PasscodeTextFieldHiddenIncompletePreview() }).invoke(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
