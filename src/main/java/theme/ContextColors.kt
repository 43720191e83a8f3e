/*
 * Resolves a theme attribute to a colour int for View-based code.
 */
package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/** The colour that the context's theme gives the attribute [attr]. */
@ColorInt
fun Context.getColorFromAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // Inline colours come from data. An attribute the theme lacks leaves the TypedValue empty, so
    // 0 is returned.
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
