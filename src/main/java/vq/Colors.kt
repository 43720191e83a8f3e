/*
 * Maps the passcode box colours to resource ids, one for enabled boxes and one for disabled boxes.
 */
package vq

import uk.co.alviro.creditcard.R

/**
 * Colour resources of the passcode entry fields.
 */
object Colors {
    val ENABLED_BOX_COLOR: Int = R.color.auth_passcode_box_enabled
    val DISABLED_BOX_COLOR: Int = R.color.auth_passcode_box_disabled
}
