/*
 * Gathers the four transition resource ids in one object, so callers need not reference R
 * directly.
 */
package animations

import uk.co.alviro.creditcard.R

/** Fragment transition animations: the new screen slides in from the end, back slides it out. */
object AnimationIds {
    val enter: Int = R.anim.enter
    val exit: Int = R.anim.exit
    val pop_enter: Int = R.anim.pop_enter
    val pop_exit: Int = R.anim.pop_exit
}
