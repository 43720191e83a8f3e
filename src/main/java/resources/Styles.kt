/*
 * Exposes one theme overlay style id, a Material dialog theme.
 */
package resources

import uk.co.alviro.creditcard.R

/**
 * Styles of the passcode screens' dialogs.
 */
object Styles {
    val passcode_dialog_theme: Int = R.style.ThemeOverlay_App_MaterialDialogTheme
}
