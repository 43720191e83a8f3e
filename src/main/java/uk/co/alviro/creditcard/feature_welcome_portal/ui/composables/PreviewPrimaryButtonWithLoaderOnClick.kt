/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.composables

internal object PreviewPrimaryButtonWithLoaderOnClick : () -> Unit {
    override operator fun invoke() {}
}
