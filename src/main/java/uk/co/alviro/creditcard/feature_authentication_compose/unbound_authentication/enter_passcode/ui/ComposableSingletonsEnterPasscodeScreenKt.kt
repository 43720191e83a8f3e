/*
 * Holds four composable lambdas that each draw enterPasscodeScreen from a fixed EnterPasscodeState
 * with fields 1, 2 and 3 enabled. The four states differ only in passcode, ctaEnabled and loading.
 * Every lambda follows the same steps: a bit test on changed plus a composer check decide whether
 * the body runs; if it runs, a trace span may wrap the screen call; otherwise composer.J() is
 * called instead. All five callbacks are empty, so input or clicks change nothing and the state
 * stays as built.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.passcode2.EnterPasscodeState
import uk.co.alviro.creditcard.feature_authentication_compose.composables.enterPasscodeScreen

/**
 * Each property is a val, so the same lambda instance is returned on every read; the lambdas share
 * no other state.
 */
internal object ComposableSingletonsEnterPasscodeScreenKt {
    /**
     * The key 1188804361 is passed again to traceEventStart below, so the trace event is tagged
     * with this lambda's key.
     */
    val previewEmpty = ComposableLambdaKt.composableLambdaInstance(
        1188804361,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    1188804361,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenKt.lambda-1.<anonymous> (EnterPasscodeScreen.kt:198)"
                )
            }
            // passcode is not set, so it keeps whatever default EnterPasscodeState gives it.
            enterPasscodeScreen(
                state = EnterPasscodeState(
                    enabledFields = arrayOf(
                        1,
                        2,
                        3
                    )
                ),
                setText = { _: String, _: Boolean ->  },
                onClick = {  },
                onLongClick = {  },
                showFrom = {  },
                hideFrom = {  }
            )
            // Ends the trace span under the same condition that started it, keeping start and end
            // paired.
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            // Reached only when the masked bits equal 0b0010 and composer.i() is true, so the
            // screen is not called this time.
            composer.J()
        }
    }

    val previewTwoDigits = ComposableLambdaKt.composableLambdaInstance(
        2100672808,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    2100672808,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenKt.lambda-2.<anonymous> (EnterPasscodeScreen.kt:219)"
                )
            }
            // Two characters against three enabled fields, with ctaEnabled left at its default.
            enterPasscodeScreen(
                state = EnterPasscodeState(
                    passcode =  "12",
                    enabledFields = arrayOf(
                        1,
                        2,
                        3
                    )
                ),
                setText = { _: String, _: Boolean ->  },
                onClick = {  },
                onLongClick = {  },
                showFrom = {  },
                hideFrom = {  }
            )
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            composer.J()
        }
    }

    val previewThreeDigits = ComposableLambdaKt.composableLambdaInstance(
        -1491324724,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    -1491324724,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenKt.lambda-3.<anonymous> (EnterPasscodeScreen.kt:241)"
                )
            }
            // Adds a third character and sets ctaEnabled = true.
            enterPasscodeScreen(
                state = EnterPasscodeState(
                    passcode = "123",
                    enabledFields = arrayOf(
                        1,
                        2,
                        3
                    ),
                    ctaEnabled = true,
                ),
                setText = { _: String, _: Boolean ->  },
                onClick = {  },
                onLongClick = {  },
                showFrom = {  },
                hideFrom = {  }
            )
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            composer.J()
        }
    }

    val previewThreeDigitsSecure = ComposableLambdaKt.composableLambdaInstance(
        -1219928454,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) != 0b0010 || !composer.i()) {
            if (ComposerKt.I()) {
                ComposerKt.traceEventStart(
                    -1219928454,
                    changed,
                    -1,
                    "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenKt.lambda-4.<anonymous> (EnterPasscodeScreen.kt:264)"
                )
            }
            // Same as the three-digit state plus loading = true.
            enterPasscodeScreen(
                state = EnterPasscodeState(
                    passcode = "123",
                    enabledFields = arrayOf(
                        1,
                        2,
                        3
                    ),
                    ctaEnabled = true,
                    loading = true
                ),
                setText = { _: String, _: Boolean ->  },
                onClick = {  },
                onLongClick = {  },
                showFrom = {  },
                hideFrom = {  }
            )
            if (ComposerKt.I()) {
                ComposerKt.S()
            }
        } else {
            composer.J()
        }
    }
}
