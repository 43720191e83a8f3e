/*
 * Puts resource reads behind an interface, so callers pass ids from the holder objects and get
 * text or drawables back without holding a Context.
 */
package resources

import android.graphics.drawable.Drawable
import android.text.Spanned

/**
 * Reads the app's string, plural and drawable resources by id.
 * [uk.co.alviro.creditcard.core.utils.AndroidResourceProvider] is the implementation.
 */
interface ResourcesHelper {
    fun getString(resId: Int): String

    fun getFormattedString(resId: Int, vararg formatArgs: Any): String

    fun getFormattedSpanned(resId: Int, vararg formatArgs: Any): Spanned

    fun getDrawable(resId: Int): Drawable?

    fun getPluralString(resId: Int, quantity: Int): String
}
