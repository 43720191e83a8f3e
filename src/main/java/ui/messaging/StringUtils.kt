/*
 * Formats dates and times with SimpleDateFormat in a locale given by the caller.
 * formatDateTimeRange takes millisecond timestamps. formatTimestamp and formatDefaultDate take
 * seconds and multiply by 1000, and formatDateRange goes through formatTimestamp. formatTimestamp
 * falls back to the pattern "MMMM dd, yyyy" when the given pattern is empty or invalid.
 */
package ui.messaging

import android.text.TextUtils
import com.evdedex.infra.errors.ErrorCode
import logging.Logger2 as Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    private val TAG: String = "MessagingUI.StringUtils"
    private val DEFAULT_DATE_FORMAT: String = "MMMM dd, yyyy"

    /**
     * The result is the date, a newline, the start time, and " - " with the end time only when
     * endTime is positive. For example, patterns "MMM d" and "HH:mm" with times of 09:00 and 10:30
     * give "Mar 17\n09:00 - 10:30". An invalid pattern throws here, with no fallback.
     */
    fun formatDateTimeRange(startTime: Long, endTime: Long, dateFormat: String, timeFormat: String, locale: Locale): String {
        val formattedText = StringBuilder()

        //Append date
        val dateFormatter = SimpleDateFormat(dateFormat, locale)
        formattedText.append(dateFormatter.format(Date(startTime)))
        formattedText.append("\n")
        //Append start time
        val timeFormatter = SimpleDateFormat(timeFormat, locale)
        formattedText.append(timeFormatter.format(Date(startTime)))

        //End time is optional and may not be provided
        if (endTime > 0) {
            formattedText.append(" - ")
            formattedText.append(SimpleDateFormat(timeFormat, locale).format(Date(endTime)))
        }

        return formattedText.toString()
    }

    //E.g, March 17, 2023 - March 18, 2023
    fun formatDateRange(startTime: Long, endTime: Long, dateFormat: String, locale: Locale): String {

        // Both ends go through formatTimestamp, so they are read as seconds and get its pattern
        // fallback; an endTime of 0 is still formatted rather than skipped.
        val formattedStartTime = formatTimestamp(startTime, dateFormat, locale)
        val formattedEndTime = formatTimestamp(endTime, dateFormat, locale)
        return String.format("%1\$s - %2\$s", formattedStartTime, formattedEndTime)

    }

    fun formatTimestamp(time: Long, strFormat: String, locale: Locale): String {
        if (TextUtils.isEmpty(strFormat)) {
            return formatDefaultDate(time, locale)
        }

        // Seconds are converted to milliseconds; for example, 1679011200 becomes 1679011200000.
        val date = Date(time * 1000)
        var sdf: SimpleDateFormat
        try {
            // The SimpleDateFormat constructor throws for a malformed pattern; the exception is
            // logged and the default pattern is used instead.
            sdf = SimpleDateFormat(strFormat, locale)
        } catch (e: Exception) {
            Logger.error(TAG, ErrorCode.ERR_00000160, e.message.toString(), e)
            sdf = SimpleDateFormat(DEFAULT_DATE_FORMAT, locale)
        }

        return sdf.format(date)
    }

    fun formatDefaultDate(time: Long, locale: Locale): String {
        // This uses the same seconds-to-milliseconds conversion as formatTimestamp.
        val date = Date(time * 1000)
        return SimpleDateFormat(DEFAULT_DATE_FORMAT, locale).format(date)
    }
}
