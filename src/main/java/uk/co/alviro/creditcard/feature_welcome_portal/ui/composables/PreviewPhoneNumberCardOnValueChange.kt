/*
 * A singleton String callback that discards every value it receives.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

internal object PreviewPhoneNumberCardOnValueChange : (String) -> Unit {
    override operator fun invoke(it: String) {}
}
