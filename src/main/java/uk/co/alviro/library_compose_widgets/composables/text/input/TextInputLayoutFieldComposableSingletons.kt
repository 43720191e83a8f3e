/*
 * Holds four preview lambdas for TextInputLayoutField, each a ComposableLambda built once when the
 * object is initialized and stored in a reassignable static var. Each outer lambda checks the
 * changed mask and the composer's skipping state, then opens a trace span when tracing is on. It
 * then wraps its preview body in a second lambda instance under the same key and invokes it with
 * changed 0. The body draws a white box padded by 8 dp that holds one TextInputLayoutField whose
 * callbacks do nothing. lambda1 and lambda2 pass identical arguments, while lambda3 and lambda4
 * also set text, errorText and hasError true.
 */
package uk.co.alviro.library_compose_widgets.composables.text.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas that show [TextInputLayoutField] inside a padded box.
 */
@Suppress("ktlint")
object TextInputLayoutFieldComposableSingletons {
  /**
   * The preview for [TextInputLayoutField] in empty state
   */
  @JvmStatic
  var lambda1: ComposableLambda =
      composableLambdaInstance(-1232024267, false) { composer: Composer, changed: Int ->
          if (changed and 0b1011 != 0b0010 || !composer.skipping) {
              // The tracing flag is read separately before the start call and before the end call.
              // With tracing off, neither call runs and the preview draws with no span.
              if (isTraceInProgress()) {
                  traceEventStart(-1232024267, changed, -1, "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}TextInputLayoutFieldKt.lambda-1.<anonymous> (TextInputLayoutField.kt:103)")
              }
              // The inner instance reuses the outer key, and invoke passes 0 as its changed value,
              // so no unchanged hint from the outer mask reaches the body.
              composableLambdaInstance(-1232024267, false, @Composable {
              // Modifier order matters here: background is applied before padding, so the white
              // fill covers the whole box, including the 8 dp inset around the field.
              Box(modifier = Modifier
                      .background(Color.White)
                      .padding(8.dp)) {
                  // Only labelText and the two callbacks are set, so text, errorText and hasError
                  // take whatever defaults TextInputLayoutField declares. The empty callbacks drop
                  // every edit and done action.
                  TextInputLayoutField(
                          labelText = "Email address",
                          onTextChanged = {},
                          onDone = {})
              }
              }).invoke(composer, 0)
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              // Reached only when the masked changed value is exactly 0b0010 and the composer is
              // skipping. skipToGroupEnd moves past the group without rebuilding the box.
              composer.skipToGroupEnd()
          }
      }

  /**
   * The preview for [TextInputLayoutField] in empty state
   */
  @JvmStatic
  var lambda2: ComposableLambda =
      composableLambdaInstance(-1352628622, false) { composer: Composer, changed: Int ->
          if (changed and 0b1011 != 0b0010 || !composer.skipping) {
              if (isTraceInProgress()) {
                  traceEventStart(-1352628622, changed, -1, "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}TextInputLayoutFieldKt.lambda-2.<anonymous> (TextInputLayoutField.kt:121)")
              }
              // Has the same body as lambda1 under its own key, so the two previews render
              // identical fields.
              composableLambdaInstance(-1352628622, false, @Composable {
              Box(modifier = Modifier
                      .background(Color.White)
                      .padding(8.dp)) {
                  TextInputLayoutField(
                          labelText = "Email address",
                          onTextChanged = {},
                          onDone = {})
              }
              }).invoke(composer, 0)
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              composer.skipToGroupEnd()
          }
      }

  /**
   * The preview for [TextInputLayoutField] in error state with a username entered
   */
  @JvmStatic
  var lambda3: ComposableLambda =
      composableLambdaInstance(433193081, false) { composer: Composer, changed: Int ->
          if (changed and 0b1011 != 0b0010 || !composer.skipping) {
              if (isTraceInProgress()) {
                  traceEventStart(433193081, changed, -1, "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}TextInputLayoutFieldKt.lambda-3.<anonymous> (TextInputLayoutField.kt:139)")
              }
              composableLambdaInstance(433193081, false, @Composable {
              Box(modifier = Modifier
                      .background(Color.White)
                      .padding(8.dp)) {
                  // Passes hasError true with an errorText and a prefilled text; these are the
                  // only inputs besides the label that differ from lambda1.
                  TextInputLayoutField(
                          text = "a11234567",
                          labelText = "Enter Username",
                          errorText = "Please enter valid username",
                          hasError = true,
                          onTextChanged = {},
                          onDone = {})
              }
              }).invoke(composer, 0)
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              composer.skipToGroupEnd()
          }
      }

  /**
   * The preview for [TextInputLayoutField] in error state with text entered
   */
  @JvmStatic
  var lambda4: ComposableLambda =
      composableLambdaInstance(-1577565746, false) { composer: Composer, changed: Int ->
          if (changed and 0b1011 != 0b0010 || !composer.skipping) {
              if (isTraceInProgress()) {
                  traceEventStart(-1577565746, changed, -1, "uk.co.alviro.library_compose_widgets.composables.text.input.ComposableSingletons${'$'}TextInputLayoutFieldKt.lambda-4.<anonymous> (TextInputLayoutField.kt:160)")
              }
              composableLambdaInstance(-1577565746, false, @Composable {
              Box(modifier = Modifier
                      .background(Color.White)
                      .padding(8.dp)) {
                  // Follows the same argument pattern as lambda3 but with an email string and an
                  // email label. onTextChanged discards input, so nothing here updates text.
                  TextInputLayoutField(
                          text = "user@mail.example",
                          labelText = "Email address",
                          errorText = "please enter valid email address",
                          hasError = true,
                          onTextChanged = {},
                          onDone = {})
              }
              }).invoke(composer, 0)
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              composer.skipToGroupEnd()
          }
      }
}
