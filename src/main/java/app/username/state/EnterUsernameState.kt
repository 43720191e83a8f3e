/*
 * Holds all data the enter-username screen shows. Every field is a val with a default: empty text,
 * false or null, except isEnabled, which starts true. Changes therefore produce a new instance
 * through copy.
 */
package app.username.state

import uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.model.ErrorType

data class EnterUsernameState(
    val title: String = "",
    val username: String = "",
    val usernameLabel: String = "",
    val loading: Boolean = false,
    val ctaText: String = "",
    val ctaEnabled: Boolean = false,
    val forgotUsernameButtonText: String = "",
    val registerUsernameButtonText: String = "",
    val error: ErrorType? = null,
    val action: EnterUsernameAction? = null,
    val brandLogoContentDescription: String = "",
    val registerYourAccountButtonText: String = "",
    val isEnabled: Boolean = true,
    val showMoreHelpButtonText: Boolean = false,
    val moreHelpButtonText: String = "",
) {

    companion object Defaults {
        /**
         * A single shared instance built entirely from the defaults.
         */
        val empty = EnterUsernameState()
    }
}
