/*
 * A singleton no-argument callback whose invocation has no effect.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

internal object PreviewPhoneNumberCardOnClick : () -> Unit {
    override operator fun invoke() {}
}
