/*
 * Immutable snapshot of the code-entry screen; the defaults give an empty, idle screen with no
 * error and no pending action.
 */
package app.enterotp.state

data class EnterOtpUiState(
    val otpValue: String = "",
    val ctaEnabled: Boolean = false,
    val showNeedHelp: Boolean = false,
    val phoneLastDigits: String = "",
    val loading: Boolean = false,
    val error: OtpError? = null,
    val action: BiometricsOutcome? = null,
    val brandLogoContentDescription: String = "",
    val biometricsMessage: String = ""
)
