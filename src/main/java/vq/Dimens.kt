/*
 * Exposes the passcode field height as a dimension resource id, not pixels.
 */
package vq

import uk.co.alviro.creditcard.R

/**
 * Dimension resources of the passcode entry fields.
 */
object Dimens {
    val PASSCODE_HEIGHT: Int = R.dimen.auth_passcode_height
}
