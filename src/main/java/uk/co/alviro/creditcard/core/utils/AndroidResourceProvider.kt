/*
 * Wraps the app Context as a ResourcesHelper that looks up strings, formatted strings, plurals and
 * drawables. Every lookup catches any exception, logs an error through analytics and returns an
 * empty string or null, so a bad resource id does not crash the caller. getFormattedSpanned builds
 * on getFormattedString, so it inherits that fallback.
 */
package uk.co.alviro.creditcard.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import analytics.Analytics
import resources.ResourcesHelper
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class AndroidResourceProvider(private val appContext: Context, private val analytics: Analytics) : ResourcesHelper {

    override fun getString(resId: Int): String {
        return try {
             appContext.getString(resId)
        } catch (e: Exception) {
            // The log message does not include resId, so the failing id cannot be found from this
            // entry alone.
            analytics.log(LogType.ERROR, "String resource not found")
            return ""
        }
    }

    override fun getFormattedString(resId: Int, vararg formatArgs: Any): String {
        return try {
            // The spread operator passes formatArgs as separate arguments instead of as a single
            // array argument.
            appContext.getString(resId, *formatArgs)
        } catch (e: Exception) {
            analytics.log(LogType.ERROR, "String resource not found")
            return ""
        }
    }

    override fun getFormattedSpanned(resId: Int, vararg formatArgs: Any): Spanned {
        // A failed lookup reaches fromHtml2 as an empty string rather than as an exception.
        return getFormattedString(resId, *formatArgs).fromHtml2()
    }

    override fun getDrawable(resId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(appContext, resId)
        } catch (e: Exception) {
            analytics.log(LogType.ERROR, "Drawable resource not found")
            return null
        }
    }

    override fun getPluralString(resId: Int, quantity: Int): String {
        return try {
            // The quantity picks the plural form and is not used as a format argument, so a %d
            // placeholder in the plural text is left unfilled.
            appContext.resources.getQuantityString(resId, quantity)
        } catch (e: Exception) {
            analytics.log(LogType.ERROR, "Plurals string resource not found")
            return ""
        }
    }
}
