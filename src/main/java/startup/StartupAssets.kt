/*
 * Holds two drawable ids from the start-up module's resources.
 */
package startup

import uk.co.alviro.creditcard.feature_start_up.common.R

/**
 * Images of the brand-closed screen.
 */
object StartupAssets {
    val logo: Int = R.drawable.startup_logo
    val logoTint: Int = R.drawable.startup_warning
}
