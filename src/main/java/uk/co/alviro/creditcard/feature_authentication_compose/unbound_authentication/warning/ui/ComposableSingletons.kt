/*
 * Defines two fixed Compose lambdas that render WarningScreen with sample WarningState values. All
 * of their callbacks do nothing.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui

import androidx.compose.runtime.Composable
import login.LoginWarning
import app.warning.WarningAction
import app.warning.WarningState

object ComposableSingletons {
    /**
     * Shows an InvalidPasscodeOtp warning with argument 2 and a Retry action. Call errors are
     * hidden.
     */
    val `lambda-1`: @Composable () -> Unit = {
        WarningScreen(
            state = WarningState(
                warning = LoginWarning.InvalidPasscodeOtp(2),
                title = "title",
                subtitlePart1 = "subtitlePart1",
                customerServicePhoneNumber = "12345678",
                subtitlePart2 = "subtitlePart2",
                ctaText = "cta Text",
                warningText = "warningText",
                action = WarningAction.Retry,
                showCallPlaceError = false
            ),
            onCtaClick = { },
            onOptionChange = { },
            showCustomerServiceUnavailabilityError = { }
        )
    }

    /**
     * Shows an OtpBlocked warning with footer text and a back arrow. No action is set, and call
     * errors are hidden.
     */
    val `lambda-2`: @Composable () -> Unit = {
        WarningScreen(
            state = WarningState(
                warning = LoginWarning.OtpBlocked,
                title = "title",
                subtitlePart1 = "subtitleParts",
                footerText = "Footer Text",
                customerServicePhoneNumber = "82345678",
                subtitlePart2 = "subtitlePart2",
                ctaText = "cta Text",
                showCallPlaceError = false,
                showBackArrow = true
            ),
            onCtaClick = { },
            onOptionChange = { },
            showCustomerServiceUnavailabilityError = { }
        )
    }
}
