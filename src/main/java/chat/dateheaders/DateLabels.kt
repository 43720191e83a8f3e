/*
 * Picks header text for a timestamp, checked in order: lp_today when DateUtils.isToday holds,
 * lp_yesterday when g_2.k holds, else lp_date_format passed to g_2.d.
 */
package chat.dateheaders

import android.content.Context
import android.text.format.DateUtils
import com.evdedex.infra.utils.g_2
import app.resids.ResourceIdsSix

internal fun Context.getDateLabel(timestamp: Long): String = when {
    DateUtils.isToday(timestamp) -> resources.getString(ResourceIdsSix.lp_today)
    g_2.k(timestamp) ->
        resources.getString(ResourceIdsSix.lp_yesterday)

    else -> resources.getString(ResourceIdsSix.lp_date_format).run {
        g_2.d(this, 3, timestamp)
    }
}
