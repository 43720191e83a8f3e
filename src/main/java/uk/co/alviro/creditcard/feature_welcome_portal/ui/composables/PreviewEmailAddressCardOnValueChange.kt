/*
 * A singleton callback that accepts a String and ignores it entirely.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

// Previews
internal object PreviewEmailAddressCardOnValueChange : (String) -> Unit {
    override operator fun invoke(it: String) {}
}
