/*
 * Gives each role a font resource: primary and quinary share regular, and tertiary and quaternary
 * share bold.
 */
package fonts

import uk.co.alviro.library_compose_widgets.R

/** The font resources of the theme's font family, one per weight it uses. */
object FontIds {
    val primary: Int = R.font.roboto_regular
    val secondary: Int = R.font.roboto_medium
    val tertiary: Int = R.font.roboto_bold
    val quaternary: Int = R.font.roboto_bold
    val quinary: Int = R.font.roboto_regular
}
