/*
 * Holds mutable theme colours. @JvmField exposes colors to Java as a static field, and reassigning
 * it affects every reader.
 */
package theme

import uk.co.alviro.library_compose_widgets.theme.ThemeColors
import uk.co.alviro.library_compose_widgets.theme.themeFor

/** The app's current theme colours, as the theme library gives them by default. */
object ThemeColorsHolder {
    @JvmField
    var colors: ThemeColors = themeFor()
}
