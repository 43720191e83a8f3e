/*
 * Two description string ids, exposed through getters on one object.
 */
package resources


/** Resource ids of the strings the widgets use. */
object BannerStrings {
    val iconDescription: Int = R.string.banner_icon_description
    val closeDescription: Int = R.string.banner_close_description
}
