/*
 * Holds the display data for a login warning as one value. All fields have defaults, so
 * WarningState() has no warning, empty texts and no action.
 */
package app.warning

import login.LoginWarning

data class WarningState(
    val warning: LoginWarning? = null,
    val title: String = "",
    val subtitlePart1: String = "",
    val footerText: String? = null,
    val customerServicePhoneNumber: String? = null,
    val subtitlePart2: String = "",
    val ctaText: String = "",
    val warningText: String?= null,
    val action: WarningAction? = null,
    val showCallPlaceError: Boolean = false,
    val showBackArrow: Boolean = false,
    val brandLogoContentDescription: String = "",
)
