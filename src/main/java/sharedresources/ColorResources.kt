/*
 * Exposes one status bar colour id under three names, so all three always give the same colour.
 */
package sharedresources

import uk.co.alviro.creditcard.feature_start_up.common.R

/**
 * Status bar colour of the start-up screens (maintenance, tombstone, brand closed).
 */
object ColorResources {
    val statusBar: Int = R.color.startup_status_bar
    val statusBarBackground: Int = R.color.startup_status_bar
    val ColorPrimaryDark: Int = R.color.startup_status_bar
}
