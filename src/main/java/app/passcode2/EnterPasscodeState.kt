package app.passcode2

/**
 * State of the enter passcode screen.
 *
 * @property passcodeValue the passcode typed so far
 * @property passcodeLength the number of digits in the passcode
 * @property enabledFieldsArray the passcode fields that are enabled
 * @property isCTAEnabled whether the call to action is enabled
 * @property isLoading whether a request is in progress
 * @property brandLogoContentDescription content description of the brand logo
 */
data class EnterPasscodeState(
    val passcodeValue: String = "",
    val passcodeLength: Int = 6,
    val enabledFieldsArray: Array<Int> = arrayOf(),
    val isCTAEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val brandLogoContentDescription: String = ""
)
