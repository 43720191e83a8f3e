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
    val navController: NavHostController = rememberNavController()
    // The one state object every destination reads from. Each screen stores its results here
    // before navigating, because the next destination reads them as soon as it is composed.
    val sharedUnboundData = UnboundLoginState()
    NavHost(
        navController = navController,
        startDestination = ScreenRoute.EnterUsernameScreen.instance.key,
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) },
        popEnterTransition = { slideInHorizontally(initialOffsetX = { -it }) },
        popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) }
    ) {
        composable(route = ScreenRoute.EnterUsernameScreen.instance.key) {
            val context = LocalContext.current
            EnterUsernameScreenRoute(
                onGoToNextScreen = { userDetails, passcodeDetailsResponse ->
                    sharedUnboundData.setUserDetails(userDetails)
                    sharedUnboundData.setPasscodeDetails(passcodeDetailsResponse)
                    val route = if (callSignManager.shouldShowCallSign()) {
                        ScreenRoute.CallSignScreen.instance.key
                    } else {
                        ScreenRoute.EnterPasscodeScreen.instance.key
                    }
                    navController.navigate(route)
                },
                onBackClicked = { (context as Activity).finishAndRemoveTask() },
                onGoToPasscodeBlockedWarningScreen = {
                    sharedUnboundData.setWarning(LoginWarning.OtpBlocked)
                    navController.navigate(ScreenRoute.WarningScreen.instance.key)
                },
                onGoToPasscodeExpiredWarningScreen = {
                    sharedUnboundData.setWarning(LoginWarning.PasscodeExpired)
                    navController.navigate(ScreenRoute.WarningScreen.instance.key)
                }
            )
        }
        composable(route = ScreenRoute.EnterPasscodeScreen.instance.key) {
            EnterPasscodeScreenRoute(
                passcodeIndexes = sharedUnboundData.passcodeIndexes,
                passcodeLength = sharedUnboundData.passcodeLength,
                onGoToNextScreen = { passcodeInput ->
                    sharedUnboundData.setPasscodeInput(passcodeInput)
                    navController.navigate(ScreenRoute.SelectContactNumberScreen.instance.key)
                }
            )
        }
        composable(route = ScreenRoute.SelectContactNumberScreen.instance.key) {
            SelectPhoneScreenRoute(
                contactDetailsList = sharedUnboundData.contactDetails,
                onGoToNextScreen = { phoneSelectedLast4Digits, otpRequestResponse ->
                    sharedUnboundData.setOtpDetails(
                        OtpDetails(
                            canResend = otpRequestResponse.canResend,
                            otpInvalidAttempts = sharedUnboundData.otpInvalidAttempts,
                            aegsSessionData = otpRequestResponse.sessionData,
                            lastFourDigitsOfDestination = phoneSelectedLast4Digits,
                            passcodeIndexes = sharedUnboundData.passcodeIndexes.toTypedArray(),
                            passcodeKey = sharedUnboundData.passcodeKey,
                            passcodeValue = sharedUnboundData.passcodeInput
                        )
                    )
                    navController.navigate(ScreenRoute.EnterOtpScreen.instance.key)
                },
                onGoToErrorScreen = {
                    sharedUnboundData.setWarning(LoginWarning.UnknownWarning)
                    navController.navigate(ScreenRoute.WarningScreen.instance.key)
                }
            )
        }
        composable(route = ScreenRoute.EnterOtpScreen.instance.key) {
            EnterOtpScreenRoute(
                otpDetails = sharedUnboundData.otpDetails,
                onGoToNextScreen = {
                    toNavigationEffect(it)?.let { loginWarning ->
                        sharedUnboundData.setWarning(loginWarning)
                        // Only an invalid passcode or OTP raises the attempt count. The next
                        // OtpDetails built on the phone screen copies this count.
                        if (loginWarning is LoginWarning.InvalidPasscodeOtp) {
                            sharedUnboundData.incrementOtpInvalidAttempts()
                        }
                        navController.navigate(ScreenRoute.WarningScreen.instance.key)
                    }
                }
            )
        }
        composable(route = ScreenRoute.WarningScreen.instance.key) {
            // remember captures the warning once, when this destination is first composed, so the
            // clearWarning calls below do not blank the screen while it is still on display.
            val warning by remember { mutableStateOf(sharedUnboundData.warning) }
            warning?.let { loginWarning ->
                WarningScreenRoute(
                    warning = loginWarning,
                    onTryAgain = {
                        sharedUnboundData.clearWarning()
                        navController.popBackStack(ScreenRoute.EnterPasscodeScreen.instance.key, false)
                    },
                    onLogout = {
                        sharedUnboundData.clearWarning()
                        navController.popBackStack(ScreenRoute.SelectContactNumberScreen.instance.key, false)
                    }
                )
            }
        }
        composable(route = ScreenRoute.CallSignScreen.instance.key) {
            CallSignEmailConfirmationRoute(
                callSignManager = callSignManager,
                onContinue = {
                    navController.navigate(ScreenRoute.EnterPasscodeScreen.instance.key)
                }
            )
        }
    }
}


// Maps an OTP error to the warning to show, or null when no warning screen applies.
fun toNavigationEffect(it: OtpError): LoginWarning? {
    // A null result means no warning screen. The caller's let block skips navigation, so the user
    // stays on the OTP screen. This applies to Unknown, Expired and Timeout.
    return when (it) {
        OtpError.Unknown -> {
            null
        }

        is OtpError.InvalidRequest -> {
            // The remaining-attempt count from the error is passed on to the warning screen.
            LoginWarning.InvalidPasscodeOtp(it.remainingAttempts)
        }

        OtpError.Expired -> {
            null
        }

        OtpError.Offline -> {
            LoginWarning.OtpExpired
        }

        OtpError.NetworkFailure -> {
            LoginWarning.PasscodeBlocked
        }

        OtpError.Locked -> {
            LoginWarning.PasscodeBlocked
        }

        OtpError.ServerError -> {
            LoginWarning.PasscodeExpired
        }

        OtpError.Timeout -> {
            null
        }
    }
}
