/*
 * Immutable UI state for choosing between a mobile and a landline phone; its helpers derive
 * availability, masked display text and a suggested alternative from the fields.
 */
package selectphone

import uk.co.alviro.creditcard.feature_authentication_compose.model.SelectPhoneOptions

data class SelectPhoneState(
    val optionShown: SelectPhoneOptions = SelectPhoneOptions.MOBILE,
    val mobilePhone: String? = null,
    val landlinePhone: String? = null,
    val optionSelected: SelectPhoneOptions = SelectPhoneOptions.NONE,
    val isLoading: Boolean = false,
    val action: SelectPhoneResult? = null,
    val error: PhoneOptionBase? = null,
    val brandLogoContentDescription: String = "",
    val showExitConfirmationDialog: Boolean = false,
) {
    val isLandlineEligible
        get() = optionShown == SelectPhoneOptions.LANDLINE && mobilePhone !== null

    fun hasLandlinePhone(): Boolean = landlinePhone != null
    fun hasMobilePhone(): Boolean = mobilePhone != null

    /**
     * Puts seven asterisks before the stored value as given, so "1234" becomes "*******1234".
     */
    fun maskedLandlinePhone(): String = "*******${landlinePhone}"
    fun maskedMobilePhone(): String = "*******${mobilePhone}"

    /**
     * Suggests LANDLINE only while MOBILE is shown and a landline exists; every other case gives
     * NONE.
     */
    fun getSuggestedOption(): SelectPhoneOptions =
        when {
            optionShown == SelectPhoneOptions.MOBILE && hasLandlinePhone() ->
                SelectPhoneOptions.LANDLINE
            else -> SelectPhoneOptions.NONE
        }
}
