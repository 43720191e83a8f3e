/*
 * Wraps PasscodeTextFieldHiddenPreview in a composable function object that draws it unless the
 * changed mask and the composer allow skipping, with optional trace events around the draw.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function2

internal object PasscodeHiddenPreviewLambda1 : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    // The 0b1011 mask keeps bits 0, 1 and 3, so changed 10 masks to 10, not 2, and the preview
    // draws.
    if (changed and 0b1011 != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-1728793145,
            changed,
            -1,
            "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}UkconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupPasscodeTextFieldHiddenPreviewKt.lambda-1.<anonymous> (ukconewdaylibrarycomposewidgetscomposablestextinputDefaultGroupPasscodeTextFieldHiddenPreview.kt:15)")
      }
      composableLambdaInstance(-1728793145, false, @Composable { PasscodeTextFieldHiddenPreview() }).invoke(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Leaves the group's earlier content in place without calling the preview.
      composer.skipToGroupEnd()
    }
  }
}
