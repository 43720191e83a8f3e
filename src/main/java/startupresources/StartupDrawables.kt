/*
 * Holds the main and secondary image ids of the tombstone screen, from the start-up module.
 */
package startupresources

import uk.co.alviro.creditcard.feature_start_up.common.R

/**
 * Images of the tombstone screen.
 */
object StartupDrawables {
    val tombstoneImage: Int = R.drawable.tombstone_image
    val tombstoneSecondaryImage: Int = R.drawable.tombstone_secondary_image
}
