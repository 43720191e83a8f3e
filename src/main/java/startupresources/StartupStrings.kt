/*
 * Names the tombstone screen and dialog string ids from the start-up module. It shares its simple
 * name with startup.StartupStrings, so an import must pick the package.
 */
package startupresources

import uk.co.alviro.creditcard.feature_start_up.common.R

/**
 * Strings of the tombstone screen and its confirmation dialog.
 */
object StartupStrings {
    val tombstoneTitle: Int = R.string.startup_tombstone_title
    val tombstoneSubtitle: Int = R.string.startup_tombstone_subtitle
    val tombstoneButton: Int = R.string.startup_tombstone_button
    val tombstoneDialogTitle: Int = R.string.startup_tombstone_dialog_title
    val tombstoneDialogMessage: Int = R.string.startup_tombstone_dialog_message
}
