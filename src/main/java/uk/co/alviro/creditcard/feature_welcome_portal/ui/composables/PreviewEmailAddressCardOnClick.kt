/*
 * A singleton no-argument callback whose invocation does nothing at all.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

internal object PreviewEmailAddressCardOnClick : () -> Unit {
    override operator fun invoke() {}
}
