/*
 * Gives the sign-in drawables of R short names, each matching the resource name without its auth_
 * prefix. All of them are plain vals, read once when the object is first used.
 */
package auth

import uk.co.alviro.creditcard.R

/**
 * Images of the sign-in screens.
 */
object DrawableResourceIds {
    val brand_logo: Int = R.drawable.auth_brand_logo
    val headerBackground: Int = R.drawable.auth_header_background
    val headerIcon: Int = R.drawable.auth_header_icon
    val headerOverlay: Int = R.drawable.auth_header_overlay
    val helpIcon: Int = R.drawable.auth_help_icon
    val ic_authentication_header: Int = R.drawable.auth_ic_authentication_header
    /**
     * ic_back and ic_back_v2 point to different drawables, as do brand_logo, ic_brand_logo and
     * logo.
     */
    val ic_back: Int = R.drawable.auth_ic_back
    val ic_back_v2: Int = R.drawable.auth_ic_back_v2
    val ic_brand_logo: Int = R.drawable.auth_ic_brand_logo
    val ic_checkbox_checked: Int = R.drawable.auth_ic_checkbox_checked
    val ic_checkbox_unchecked: Int = R.drawable.auth_ic_checkbox_unchecked
    val ic_fingerprint: Int = R.drawable.auth_ic_fingerprint
    val ic_help: Int = R.drawable.auth_ic_help
    val ic_id_warning_v2: Int = R.drawable.auth_ic_id_warning_v2
    val ic_star: Int = R.drawable.auth_ic_star
    val ic_support_header_v2: Int = R.drawable.auth_ic_support_header_v2
    val loginIcon: Int = R.drawable.auth_login_icon
    val logo: Int = R.drawable.auth_logo
}
