/*
 * Keeps date-header rows in step with a chat message list by reporting inserts and moves through
 * DateHeaderListener, without changing the list itself. updateDateHeaders first places a header
 * for the first message's day at index 0, then insertDateHeaders walks the remaining rows for day
 * changes. Both share dateToIndex and rowCount, which carry state from one update to the next.
 */
package chat.dateheaders

import android.content.Context
import com.evdedex.infra.utils.g_2
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.h
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class DateHeaderManager(context: Context) {
    /**
     * Maps the day key from toDayStart to the index last reported for that day's header; an absent
     * key means a new header is inserted.
     */
    private val dateToIndex = HashMap<Long, Int>()
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * The list size plus the headers inserted at the previous update; the next call compares
     * against it.
     */
    private var rowCount = 0

    interface DateHeaderListener {
        fun onDateHeaderInserted(index: Int, row: h)
        fun onDateHeaderMoved(fromIndex: Int, toIndex: Int)
    }

    /**
     * Only forgets header positions; rowCount stays, so the next update still diffs against the
     * previous size.
     */
    fun clear() {
        dateToIndex.clear()
    }

    fun updateDateHeaders(rows: List<h>, onDateHeaderChangedListener: DateHeaderListener) {
        // Size difference from the previous call, e.g. 10 rows after 7 gives 3; abs also makes a
        // shrink positive.
        var insertedHeaders = abs(rows.size - rowCount)

        rows.firstOrNull()?.takeIf { !it.isDateHeader() }
            ?.takeIf { it.j().t() != MessagingChatMessage.MessageType.LOADING }
            ?.takeIf { it.j().t() != MessagingChatMessage.MessageType.UNREAD_INDICATOR }
            ?.let { firstMessage ->
                val dayStart = firstMessage.messageTimestamp.toDayStart()
                val oldIndex = dateToIndex[dayStart]
                if (oldIndex == null) {
                    // Without a Context, the whole update stops here, leaving rowCount unchanged.
                    val dateHeader = contextRef.get()?.buildDateHeader(dayStart)
                        ?: return

                    onDateHeaderChangedListener.onDateHeaderInserted(0, dateHeader)
                    dateToIndex[dayStart] = 0
                    insertedHeaders++
                } else if (oldIndex != 0) {
                    onDateHeaderChangedListener.onDateHeaderMoved(oldIndex + insertedHeaders, 0)
                    dateToIndex[dayStart] = 0
                }
            }

        rowCount = insertDateHeaders(insertedHeaders, rows, onDateHeaderChangedListener) + rows.size
    }

    // Walks the rows from the end and inserts or moves a date header wherever the day changes;
    // returns the number of inserted headers.
    private fun insertDateHeaders(insertedItems: Int, rows: List<h>, listener: DateHeaderListener): Int {
        var insertedHeaders = 0
        // Walks downward so an insert at i shifts only later positions, keeping the lower indices
        // still to visit valid; index 0 is left to updateDateHeaders.
        for (i in (rows.size - 1) downTo 1) {
            val row = rows[i]
            val previousMessage = rows[i - 1]
            if (row.isDateHeader() || row.isSameDay(previousMessage)) {
                continue
            }

            val dayStart = row.messageTimestamp.toDayStart()
            val oldIndex = dateToIndex[dayStart]
            if (oldIndex == null) {
                // A cleared Context skips only this header; the walk goes on.
                contextRef.get()?.buildDateHeader(dayStart)?.let { dateHeader ->
                    listener.onDateHeaderInserted(i, dateHeader)
                    insertedHeaders++
                    dateToIndex[dayStart] = i
                }
            } else if (oldIndex + insertedItems - insertedHeaders != i) {
                // The source shifts the stored index by insertedItems; the target subtracts
                // headers already inserted this pass, e.g. oldIndex 3, insertedItems 2, none
                // inserted, i 6: move 5 to 6.
                listener.onDateHeaderMoved(oldIndex + insertedItems, i - insertedHeaders)
                dateToIndex[dayStart] = i
            }
        }
        return insertedHeaders
    }

    private fun h.isDateHeader(): Boolean {
        return this.j().t() == MessagingChatMessage.MessageType.DATE_HEADER
    }

    private fun h.isSameDay(previous: h): Boolean {
        val currentDayStart = messageTimestamp.toDayStart()
        val previousDayStart = previous.messageTimestamp.toDayStart()
        return currentDayStart == previousDayStart
    }

    private val h.messageTimestamp: Long
        get() = j().i()

    private fun Context.buildDateHeader(timestamp: Long): h {
        val dateLabel = getDateLabel(timestamp)
        return h.createDateHeader(timestamp, dateLabel)
    }

    private fun Long.toDayStart(): Long = g_2.a(this)

}
