/*
 * Builds two fixed renderings of the bound enter-passcode screen, each held as a composable lambda
 * created once on this object. Both pass a saved PIN of 1, 2, 3 and no-op callbacks. The second
 * differs only in showing an INVALID_REQUEST error. Each lambda either skips its group or runs the
 * screen call between paired trace events.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.passcode.EnterPasscodeBoundState
import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.model.BoundErrorType

object `ComposableSingletons$EnterPasscodeScreenBoundKt` {
    /**
     * Renders the screen in its plain state, with no error flags set.
     */
    val `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(1645027114, false) { it: Composer, changed: Int ->
        if ((changed and 11) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            // The start event is emitted only while tracing is active, and it is matched by the
            // end event after the screen call.
            if (isTraceInProgress()) traceEventStart(
                1645027114,
                changed,
                -1,
                "uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenBoundKt.lambda-1.<anonymous> " +
                        "(EnterPasscodeScreenBound.kt:443)",
            )

            // The callbacks ignore their inputs, so user actions on this rendering change nothing,
            // and the modifier is passed as null.
            enterPasscodeScreenBound(
                state = EnterPasscodeBoundState(
                    savedPinCode = arrayOf(1, 2, 3),
                ),
                onConfirmEnterPasscode = { _, _ -> },
                onBiometricAuthentication = { Unit },
                onPinCodeLinkClick = {},
                onContactNumberLinkClick = {},
                onCalculateInactivityTimerRequested = {},
                modifier = null,
                composer = it,
                changed = 224696,
                changedInstance = 64,
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }

    val `lambda-2`: Function2<Composer, Int, Any?> = composableLambdaInstance(1193551089, false) { it: Composer, changed: Int ->
        if ((changed and 11) == 2 && it.skipping) {
            it.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) traceEventStart(
                1193551089,
                changed,
                -1,
                "uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.ComposableSingletons\$EnterPasscodeScreenBoundKt.lambda-2.<anonymous> " +
                        "(EnterPasscodeScreenBound.kt:464)",
            )

            // Same arguments as the first lambda, except that hasError and errorType put the
            // screen into its INVALID_REQUEST error display.
            enterPasscodeScreenBound(
                state = EnterPasscodeBoundState(
                    savedPinCode = arrayOf(1, 2, 3),
                    hasError = true,
                    errorType = BoundErrorType.INVALID_REQUEST,
                ),
                onConfirmEnterPasscode = { _, _ -> },
                onBiometricAuthentication = { Unit },
                onPinCodeLinkClick = {},
                onContactNumberLinkClick = {},
                onCalculateInactivityTimerRequested = {},
                modifier = null,
                composer = it,
                changed = 224696,
                changedInstance = 64,
            )
            if (isTraceInProgress()) traceEventEnd()
        }
    }
}
