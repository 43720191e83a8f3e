/*
 * Maps enter and exit animation ids in two pairs, step-up and default, under names unlike their
 * resource names.
 */
package resources

import uk.co.alviro.creditcard.R

/**
 * Transitions of the passcode screens: step-up slides up over the screen that asked for it.
 */
object AnimResources {
    val step_up_enter: Int = R.anim.half_slide_in_from_bottom
    val step_up_exit: Int = R.anim.hold
    val default_enter: Int = R.anim.enter
    val default_exit: Int = R.anim.exit
}
