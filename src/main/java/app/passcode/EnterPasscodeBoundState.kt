/*
 * Immutable screen state for entering a bound passcode. Its defaults describe an empty six-digit
 * entry with nothing loading, no error and biometrics off.
 */
package app.passcode

import uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.model.BoundErrorType

/**
 * A null error or biometricsResult means there is nothing to show for that part yet.
 */
data class EnterPasscodeBoundState(
    val passcodeValue: String = "",
    val passcodeLength: Int = 6,
    val enabledFieldsArray: Array<Int> = arrayOf(),
    val isCTAEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val brandLogoContentDescription: String = "",
    val biometricsEnabled: Boolean = false,
    val error: BoundErrorType? = null,
    val biometricsResult: BiometricsResult? = null,
    val biometricsMessage: String = "",
    val title: String = "",
    val helpText: String = ""
)
