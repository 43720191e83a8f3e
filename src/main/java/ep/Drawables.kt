/*
 * Collects the widgets' drawable ids from the generated R class in one object.
 */
package ep

import uk.co.alviro.library_compose_widgets.R

/** Resource ids of the drawables the widgets use. */
object Drawables {
    val arrowUp: Int = R.drawable.ic_arrow_up
    val arrowDown: Int = R.drawable.ic_arrow_down
    val scorePointsBackground: Int = R.drawable.score_points_background
}
