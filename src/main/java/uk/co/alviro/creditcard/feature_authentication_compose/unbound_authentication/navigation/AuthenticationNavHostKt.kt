/*
 * Runs the unbound login flow as a Compose navigation graph: username entry, an optional call-sign
 * email confirmation, passcode, phone selection, OTP entry and a shared warning screen. The
 * destinations pass data through one remembered UnboundLoginState, so later screens rely on
 * earlier callbacks having stored user, passcode and OTP details first. A warning is written to
 * that state before navigating to the warning route, which reads it and offers two ways back. OTP
 * errors become warnings through toNavigationEffect, and some errors lead to no navigation at all.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.navigation

import android.app.Activity
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.enterotp.state.OtpError
import app.navigation.ScreenRoute
import callsign.CallSignManager
import login.LoginWarning
import login.OtpDetails
import login.UnboundLoginState
import uk.co.alviro.creditcard.feature_authentication_compose.callsign.CallSignEmailConfirmationRoute
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui.EnterOtpScreenRoute
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.EnterPasscodeScreenRoute
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.EnterUsernameScreenRoute
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui.SelectPhoneScreenRoute
import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui.WarningScreenRoute

@Composable
fun AuthenticationNavHost(callSignManager: CallSignManager) {
    // The controller is remembered, so the back stack survives recomposition; every callback below
    // navigates through it.
    val navController: NavHostController = rememberNavController()
    // One state object is shared by all destinations. Because it uses remember, it lasts while
    // this NavHost stays in composition, but not across a configuration change.
    val sharedUnboundData = remember { UnboundLoginState() }
    // Forward navigation slides the new screen in from the right and the old one out to the left,
    // since the offsets equal the full width. A back pop mirrors this.
    NavHost(
        navController = navController,
        startDestination = ScreenRoute.EnterUsernameScreen.key,
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
        popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
        popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
    ) {
        composable(route = ScreenRoute.EnterUsernameScreen.key) {
            val context = LocalContext.current
            EnterUsernameScreenRoute(
                onUsernameVerified = { userDetails, passcodeDetailsResponse ->
                    sharedUnboundData.updateUserDetails(userDetails)
                    sharedUnboundData.updatePasscodeDetails(passcodeDetailsResponse)
                    val route = if (callSignManager.shouldShowCallSign()) {
                        ScreenRoute.CallSignScreen.key
                    } else {
                        ScreenRoute.EnterPasscodeScreen.key
                    }
                    navController.navigate(route)
                },
                onGoBack = { (context as Activity).finishAndRemoveTask() },
                onShowNoNumberWarning = {
                    sharedUnboundData.showWarning(LoginWarning.OtpBlocked)
                    navController.navigate(ScreenRoute.WarningScreen.key)
                },
                onSuspectedFraudWarning = {
                    sharedUnboundData.showWarning(LoginWarning.PasscodeExpired)
                    navController.navigate(ScreenRoute.WarningScreen.key)
                }
            )
        }
        composable(route = ScreenRoute.EnterPasscodeScreen.key) {
            // The indexes and length come from the passcode details stored when the username was
            // verified.
            EnterPasscodeScreenRoute(
                requiredIndexes = sharedUnboundData.passcodeIndexes,
                passcodeLength = sharedUnboundData.passcodeLength,
                onPasscodeCompleted = { passcodeInput ->
                    sharedUnboundData.updatePasscode(passcodeInput)
                    navController.navigate(ScreenRoute.SelectContactNumberScreen.key)
                }
            )
        }
        composable(route = ScreenRoute.SelectContactNumberScreen.key) {
            SelectPhoneScreenRoute(
                contactInfo = sharedUnboundData.contactDetails,
                onPhoneConfirmed = { phoneSelectedLast4Digits, otpRequestResponse ->
                    sharedUnboundData.updateOtpDetails(
                        OtpDetails(
                            resendOtpAvailable = otpRequestResponse.canResend,
                            invalidAttempts = sharedUnboundData.otpInvalidAttempts,
                            sessionData = otpRequestResponse.sessionData,
                            selectedPhoneLast4Digits = phoneSelectedLast4Digits,
                            passcodeIndexes = sharedUnboundData.passcodeIndexes.toTypedArray(),
                            passcodeKey = sharedUnboundData.passcodeKey,
                            passcodeValue = sharedUnboundData.passcodeInput
                        )
                    )
                    navController.navigate(ScreenRoute.EnterOtpScreen.key)
                },
                onShowUpdateNumberWarning = {
                    sharedUnboundData.showWarning(LoginWarning.UnknownWarning)
                    navController.navigate(ScreenRoute.WarningScreen.key)
                }
            )
        }
        composable(route = ScreenRoute.EnterOtpScreen.key) {
            EnterOtpScreenRoute(
                otpDetails = sharedUnboundData.otpDetails!!,
                showWarning = {
                    toNavigationEffect(it)?.let { loginWarning ->
                        sharedUnboundData.showWarning(loginWarning)
                        // Only invalid passcode or OTP warnings count as failed attempts; other
                        // warnings leave the counter unchanged.
                        if (loginWarning is LoginWarning.InvalidPasscodeOtp) {
                            sharedUnboundData.incrementOtpInvalidAttempts()
                        }
                        navController.navigate(ScreenRoute.WarningScreen.key)
                    }
                }
            )
        }
        composable(route = ScreenRoute.WarningScreen.key) {
            // The warning is captured once, when the destination enters composition. Because the
            // callbacks clear the shared warning, this keeps the screen's content in place while
            // the pop transition runs.
            val warning by remember { mutableStateOf(sharedUnboundData.warning) }
            warning?.let { loginWarning ->
                WarningScreenRoute(
                    warning = loginWarning,
                    tryAgainAction = {
                        sharedUnboundData.clearWarning()
                        navController.popBackStack(ScreenRoute.EnterPasscodeScreen.key, false)
                    },
                    onWarningBackAction = {
                        sharedUnboundData.clearWarning()
                        navController.popBackStack(ScreenRoute.SelectContactNumberScreen.key, false)
                    }
                )
            }
        }
        composable(route = ScreenRoute.CallSignScreen.key) {
            // Continuing pushes the passcode screen, so the call-sign screen stays below it on the
            // back stack.
            CallSignEmailConfirmationRoute(
                callSignManager = callSignManager,
                onContinue = {
                    navController.navigate(ScreenRoute.EnterPasscodeScreen.key)
                }
            )
        }
    }
}


// Maps an OTP error to the warning to show, or null when no warning screen applies.
fun toNavigationEffect(it: OtpError): LoginWarning? {
    // A null result means no warning screen. The caller's let block skips navigation, so the user
    // stays on the OTP screen. This applies to Generic, Expired and Timeout.
    return when (it) {
        OtpError.Generic -> {
            null
        }

        is OtpError.InvalidRequest -> {
            // The remaining attempt count passes into the warning. The OTP route also raises the
            // shared invalid-attempt counter for this case only.
            LoginWarning.InvalidPasscodeOtp(it.remainingAttempts)
        }

        OtpError.Expired -> {
            null
        }

        OtpError.Offline -> {
            // Being offline maps to the OTP-expired warning rather than to a network-specific one.
            LoginWarning.OtpExpired
        }

        // NetworkFailure and Locked both map to the same PasscodeBlocked warning.
        OtpError.NetworkFailure -> {
            LoginWarning.PasscodeBlocked
        }

        OtpError.Locked -> {
            LoginWarning.PasscodeBlocked
        }

        // Server errors map to the PasscodeExpired warning, the same one the username screen shows
        // for a suspected fraud signal.
        OtpError.ServerError -> {
            LoginWarning.PasscodeExpired
        }

        OtpError.Timeout -> {
            null
        }
    }
}
