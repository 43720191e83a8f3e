/*
 * Colour ids for a secondary button's content and for its disabled state, exposed as object vals.
 */
package resources


/** Resource ids of the colours the widgets use. */
object BipColorIds {
    val secondaryButtonContent: Int = R.color.secondary_button_content
    val secondaryButtonDisabledBackground: Int = R.color.secondary_button_disabled_background
    val secondaryButtonDisabledContent: Int = R.color.secondary_button_disabled_content
}
