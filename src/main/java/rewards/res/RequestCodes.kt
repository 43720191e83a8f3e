/*
 * Keys three rewards web pages by their title string ids: convert points, digital vouchers and
 * earning points.
 */
package rewards.res

import rewards.R

/**
 * The rewards web pages. Each code is the string resource of the page's title, which the web view
 * shows in its toolbar.
 */
object RequestCodes {
    val CONVERT_POINTS: Int = R.string.rewards_convert_points
    val DIGITAL_VOUCHERS: Int = R.string.rewards_view_digital_vouchers
    val EARN_POINTS: Int = R.string.rewards_how_to_earn_points
}
