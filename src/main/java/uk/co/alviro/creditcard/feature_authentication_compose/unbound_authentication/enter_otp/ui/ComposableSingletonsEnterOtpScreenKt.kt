/*
 * Holds three reusable composable lambdas, each drawing EnterOtpScreen once with a fixed
 * EnterOtpUiState whose accountNumberLastFourDigit is " 1234", a boolean argument and do-nothing
 * callbacks. Each lambda either renders the screen, wrapped in trace events when tracing is on, or
 * skips its whole group when the changed flags and composer allow. They differ only in
 * showPinError and the boolean they pass.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.enterotp.state.EnterOtpUiState

internal object ComposableSingletonsEnterOtpScreenKt {
  @JvmField
  public val enterOtpScreenPreview: Function2<Composer, Int, Any?> =
      composableLambdaInstance(-1854988676, false) {
        composer: Composer, changed: Int ->
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        // Both traceEventStart and traceEventEnd are guarded by isTraceInProgress, so nothing is
        // traced when tracing is off.
        traceEventStart(-1854988676, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.ComposableSingletons${'$'}EnterOtpScreenKt.lambda-1.<anonymous> (EnterOtpScreen.kt:350)")
      }
      // Every callback ignores its arguments, so input in this rendering changes no state.
      EnterOtpScreen(
          EnterOtpUiState(showPinError = false, accountNumberLastFourDigit = " 1234"), true, { _,
                                                                                                         _ ->  },
          {  }, {  }, {  }, {  }, composer, 1797552,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  @JvmField
  public val enterOtpScreenPinErrorPreview: Function2<Composer, Int, Any?> =
      composableLambdaInstance(1515504074, false) { composer: Composer,
          changed: Int ->
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1515504074, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.ComposableSingletons${'$'}EnterOtpScreenKt.lambda-2.<anonymous> (EnterOtpScreen.kt:366)")
      }
      // Same call as the first lambda except showPinError is true, rendering the pin error state.
      EnterOtpScreen(
          EnterOtpUiState(showPinError = true, accountNumberLastFourDigit = " 1234"), true, { _, _ ->  }, {  }, {  }, {  }, {  }, composer, 1797552,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }

  @JvmField
  public val enterOtpScreenFlagOffPreview: Function2<Composer, Int, Any?> =
      composableLambdaInstance(438837985, false) { composer: Composer,
          changed: Int ->
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(438837985, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.ComposableSingletons${'$'}EnterOtpScreenKt.lambda-3.<anonymous> (EnterOtpScreen.kt:382)")
      }
      // Passes false as the boolean argument, where the other two lambdas pass true.
      EnterOtpScreen(
          EnterOtpUiState(showPinError = false, accountNumberLastFourDigit = " 1234"), false, {
            _, _ ->
        }, {  }, {  }, {  }, {  }, composer, 1797552,
      )
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
