/*
 * Holds five fixed composable lambdas that each render enterPasscodeScreen with a hard-coded
 * EnterPasscodeState and empty callbacks. Each lambda is built once by composableLambdaInstance
 * under its own integer key, so the same instance is reused on every recomposition. Inside, each
 * lambda checks its changed flags against the composer: it either draws the screen between
 * optional trace markers or skips its group. The five differ only in state values, the boolean
 * after the callbacks and the trailing ints.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.passcode2.EnterPasscodeState

object ComposableSingletons {

  // Singleton preview lambdas of EnterPasscodeScreenComposable.kt; the int after the state's arguments marks which constructor parameters keep their defaults
  object EnterPasscodeScreenComposableKt {

    @JvmField
    val composable1: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1882874015, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                // Trace events are only emitted while a system trace is recording, and the
                // traceEventEnd below closes this one.
                if (isTraceInProgress()) traceEventStart(1882874015, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.composables.ComposableSingletons\$EnterPasscodeScreenComposableKt.lambda-1.<anonymous> (EnterPasscodeScreenComposable.kt:189)")
                // The arguments are the state, a two-argument callback, four no-argument
                // callbacks, a boolean, null, then the composer and two ints; every callback
                // ignores its input.
                enterPasscodeScreen(EnterPasscodeState(null, 0, arrayOf(1,2, 3), false, false, null, 59, null), { passcode,loading -> }, {  }, {  }, {  }, {  }, false, null, composer, 224696, 0xC0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                // Reached only when the composer is skipping and the masked flags equal 0b0010.
                // For example, changed 0b0110 masked by 0b1011 gives 0b0010, so the earlier output
                // is kept.
                composer.skipToGroupEnd()
            }
        }

    @JvmField
    val composable2: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1333018000, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(1333018000, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.composables.ComposableSingletons\$EnterPasscodeScreenComposableKt.lambda-2.<anonymous> (EnterPasscodeScreenComposable.kt:210)")
                // Uses the same state as the first lambda, but the boolean after the callbacks is
                // true and the trailing ints differ.
                enterPasscodeScreen(EnterPasscodeState(null, 0, arrayOf(1,2, 3), false, false, null, 59, null), { passcode,loading -> }, {  }, {  }, {  }, {  }, true, null, composer, 1797560, 0x80)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }

    @JvmField
    val composable3: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1350061280, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(1350061280, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.composables.ComposableSingletons\$EnterPasscodeScreenComposableKt.lambda-3.<anonymous> (EnterPasscodeScreenComposable.kt:232)")
                // Differs from the first lambda only in its state: the first argument is "12" and
                // the int before the final null is 58.
                enterPasscodeScreen(EnterPasscodeState("12", 0, arrayOf( 1,2,  3), false, false, null, 58, null), { passcode,loading -> }, {  }, {  }, {  }, {  }, false, null, composer, 224696, 0xC0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }

    @JvmField
    val composable4: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1404907588, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(-1404907588, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.composables.ComposableSingletons\$EnterPasscodeScreenComposableKt.lambda-4.<anonymous> (EnterPasscodeScreenComposable.kt:254)")
                // Passes "123" as the first argument, sets the state's fourth argument to true and
                // puts 50 before the final null.
                enterPasscodeScreen(EnterPasscodeState("123", 0, arrayOf( 1,2,  3), true, false, null, 50, null), { passcode,loading -> }, {  }, {  }, {  }, {  }, false, null, composer, 224696, 0xC0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                composer.skipToGroupEnd()
            }
        }

    @JvmField
    val composable5: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1651600178, false) { composer: Composer, changed: Int ->
            if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                if (isTraceInProgress()) traceEventStart(-1651600178, changed, -1, "uk.co.alviro.creditcard.feature_authentication_compose.composables.ComposableSingletons\$EnterPasscodeScreenComposableKt.lambda-5.<anonymous> (EnterPasscodeScreenComposable.kt:277)")
                // Like the fourth lambda, but the state's fifth argument is also true and 34 comes
                // before the final null.
                enterPasscodeScreen(EnterPasscodeState("123", 0, arrayOf( 1,2,  3), true, true, null, 34, null), { passcode,loading -> }, {  }, {  }, {  }, {  }, false, null, composer, 224696, 0xC0)
                if (isTraceInProgress()) traceEventEnd()
            } else {
                // The skip path here works the same way as in the other four lambdas.
                composer.skipToGroupEnd()
            }
        }
  }
}
