/*
 * Holds five prebuilt composable lambdas, each of which renders PersonalLoanScreen with one fixed
 * PersonalLoanScreenState and three empty callbacks. On each call, a lambda either skips its group
 * when the changed bits and the composer permit, or renders the screen. When it renders, the
 * screen call is wrapped in trace start and end events, which fire only while tracing is active.
 * The lambdas share no state with each other.
 */
package uk.co.alviro.creditcard.loans.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import uk.co.alviro.creditcard.loans.PersonalLoanScreenState
import uk.co.alviro.creditcard.loans.ScreenState

// Composable lambda singletons that render PersonalLoanScreen in different screen states.
internal object `ComposableSingletons$PersonalLoanScreenKt` {
  val `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(789954895, false) { composer: Composer, changed: Int ->
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0x0000000b) == 2 && composer.skipping) {
      // Reached only when changed masked with 0x0b equals 2, meaning bit 1 is the only one of bits
      // 0, 1 and 3 that is set; for example, changed 6 gives 2, while 3 gives 3 and renders.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // The trace key matches the key given to composableLambdaInstance, so the events are tied
        // to this lambda.
        traceEventStart(789954895, changed, -1, "uk.co.alviro.creditcard.loans.composables.ComposableSingletons\$PersonalLoanScreenKt.lambda-1.<anonymous> (PersonalLoanScreen.kt:207)")
      }
      // The empty lambdas make every callback a no-op, and isEnabled is left at the
      // PersonalLoanScreenState default.
      PersonalLoanScreen(PersonalLoanScreenState(ScreenState.INITIALISATION), {  }, {  }, {  }, composer, 3510)
      if (isTraceInProgress()) {
        // Runs under the same tracing check as the start, so each start is paired with an end.
        traceEventEnd()
      }
    }
  }
  val `lambda-2`: Function2<Composer, Int, Any?> = composableLambdaInstance(83924294, false) { composer: Composer, changed: Int ->
    if ((changed and 0x0000000b) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(83924294, changed, -1, "uk.co.alviro.creditcard.loans.composables.ComposableSingletons\$PersonalLoanScreenKt.lambda-2.<anonymous> (PersonalLoanScreen.kt:220)")
      }
      // The same initialisation state as lambda-1, but with isEnabled forced to false.
      PersonalLoanScreen(PersonalLoanScreenState(ScreenState.INITIALISATION, isEnabled = false), {  }, {  }, {  }, composer, 3510)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
  val `lambda-3`: Function2<Composer, Int, Any?> = composableLambdaInstance(1132814993, false) { composer: Composer, changed: Int ->
    if ((changed and 0x0000000b) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1132814993, changed, -1, "uk.co.alviro.creditcard.loans.composables.ComposableSingletons\$PersonalLoanScreenKt.lambda-3.<anonymous> (PersonalLoanScreen.kt:236)")
      }
      // Renders the loading state with the default isEnabled.
      PersonalLoanScreen(PersonalLoanScreenState(ScreenState.LOADING), {  }, {  }, {  }, composer, 3510)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
  val `lambda-4`: Function2<Composer, Int, Any?> = composableLambdaInstance(-1059923515, false) { composer: Composer, changed: Int ->
    if ((changed and 0x0000000b) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1059923515, changed, -1, "uk.co.alviro.creditcard.loans.composables.ComposableSingletons\$PersonalLoanScreenKt.lambda-4.<anonymous> (PersonalLoanScreen.kt:249)")
      }
      // Renders the error state with the default isEnabled.
      PersonalLoanScreen(PersonalLoanScreenState(ScreenState.ERROR_SCREEN), {  }, {  }, {  }, composer, 3510)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
  val `lambda-5`: Function2<Composer, Int, Any?> = composableLambdaInstance(-843990190, false) { composer: Composer, changed: Int ->
    if ((changed and 0x0000000b) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-843990190, changed, -1, "uk.co.alviro.creditcard.loans.composables.ComposableSingletons\$PersonalLoanScreenKt.lambda-5.<anonymous> (PersonalLoanScreen.kt:262)")
      }
      // Pairs the no-valid-offer state with isEnabled false.
      PersonalLoanScreen(PersonalLoanScreenState(ScreenState.NO_VALID_OFFER, isEnabled = false), {  }, {  }, {  }, composer, 3510)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
