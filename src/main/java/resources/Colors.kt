/*
 * Maps four widget colour resource ids (two spinners, a help footer background and a divider) to
 * named properties.
 */
package resources


/** Resource ids of the colours the widgets use. */
object Colors {
    val loadingSpinner: Int = R.color.loading_spinner
    val bipLoadingSpinner: Int = R.color.bip_loading_spinner
    val helpFooterBackground: Int = R.color.help_footer_background
    val divider: Int = R.color.divider_colour
}
