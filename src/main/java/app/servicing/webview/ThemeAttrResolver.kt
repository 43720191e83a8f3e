/*
 * Looks up a theme attribute's resource id, following references to the final resource.
 */
package app.servicing.webview

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * Resolves `?attr/` references, e.g. `?attr/colorError`, from the context's theme.
 */
object ThemeAttrResolver {
    fun resolveThemeResourceId(context: Context, @AttrRes attr: Int): Int {
        val tv = TypedValue().also {
            // The Boolean result is ignored, so an unresolved attribute returns resourceId 0.
            context.theme.resolveAttribute(
                attr,
                it,
                true
            )
        }

        return tv.resourceId
    }
}
