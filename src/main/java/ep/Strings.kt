/*
 * Exposes the arrow's content description string id from the widgets' R class.
 */
package ep

import uk.co.alviro.library_compose_widgets.R

/** Resource ids of the strings the widgets use. */
object Strings {
    val arrowContentDescription: Int = R.string.arrow_content_description
}
