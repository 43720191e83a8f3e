/*
 * Provides string and date conversion helpers, mostly built on a new SimpleDateFormat with
 * Locale.UK and the default time zone. The day-count functions first truncate each date with
 * startOfDay, which formats it through formatDateIso and parses it back with parseDateOrNow, and
 * then convert the millisecond gap to whole days. Failure handling differs by function: some
 * return "", some fall back to the current time or today, and some let the parse exception
 * propagate.
 */
package uk.co.alviro.creditcard.core.utils

import kotlinx.datetime.LocalDate as KxLocalDate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

fun String.reformatDate(formatA: String, formatB: String): String {
    // If formatA fails, the input is retried as yyyy-MM-dd, and an exception from that retry
    // propagates.
    val date = try {
        SimpleDateFormat(formatA, Locale.UK).parse(this)
    } catch (e: Exception) {
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(this)
    }
    return date?.let { SimpleDateFormat(formatB, Locale.UK).format(it) } ?: ""
}

fun String.formatUpperDate(pattern: String): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
    return try {
        val date = sdf.parse(this)
        val sdfTo = SimpleDateFormat(pattern, Locale.UK)
        date?.let { sdfTo.format(it).uppercase(Locale.UK) } ?: ""
    } catch (e: ParseException) { "" }
}

fun LocalDate.formatDayMonth(): String =
    try { format(DateTimeFormatter.ofPattern("EEE, dd MMM")) } catch (e: Exception) { "" }

fun String.reformatIsoDateTime(pattern: String): String {
    val date = try {
        // The literal +00:00 is matched as text, so any other offset fails and falls through to
        // the plain-date retry.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.UK).parse(this)
    } catch (e: ParseException) {
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).parse(this)
    }
    return date?.let { SimpleDateFormat(pattern, Locale.UK).format(it) } ?: ""
}

fun String.formatIsoDate(pattern: String): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
    // A ParseException on bad input propagates to the caller.
    val date = sdf.parse(this)
    val sdfTo = SimpleDateFormat(pattern, Locale.UK)
    return date?.let { sdfTo.format(it) } ?: ""
}

fun String.formatIsoDateTime(pattern: String): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)
    val date = try { sdf.parse(this) } catch (e: Exception) { null }
    val sdfTo = SimpleDateFormat(pattern, Locale.UK)
    return date?.let { sdfTo.format(it) } ?: ""
}

fun String.formatIsoUtcDate(
    pattern: String,
    locale: Locale = Locale.UK
): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK)
    val date = sdf.parse(this)
    val sdfTo = SimpleDateFormat(pattern, locale)

    return date?.let { sdfTo.format(it) } ?: ""
}

fun daysBetweenStrings(todayString: String, paymentDateString: String): Int {
    var days = 0
    // Identical strings give 0 without parsing, and an unparseable string is treated as now.
    if(todayString != paymentDateString) {
        val todayDate = todayString.parseDateOrNow(format = "yyyy-MM-dd'T'HH:mm:ss").startOfDay()
        val nextPaymentDate = paymentDateString.parseDateOrNow(format = "yyyy-MM-dd'T'HH:mm:ss").startOfDay()
        if (todayDate.after(nextPaymentDate)) return -1

        var difference: Long = nextPaymentDate.time - todayDate.time
        // The extra hour makes a day shortened by a clock change still count as a whole day, for
        // example 47 h + 1 h gives 48 h, which is 2 days.
        days = TimeUnit.MILLISECONDS.toDays(difference + TimeUnit.HOURS.toMillis(1)).toInt()
    }
    return days
}

fun daysBetweenDates(firstDate: Date, secondDate: Date): Int {
    val fromDate = firstDate.startOfDay()
    val toDate = secondDate.startOfDay()

    // A start date after the end date gives -1, and the same day gives 0.
    if (fromDate.after(toDate)) return -1

    val difference: Long = toDate.time - fromDate.time
    return TimeUnit.MILLISECONDS.toDays(difference + TimeUnit.HOURS.toMillis(1)).toInt()
}

fun daysBetweenPair(dueDates: Pair<Date, Date>): Int {
    val fromDate = dueDates.first.startOfDay()
    val toDate = dueDates.second.startOfDay()

    // Unlike daysBetweenDates, the same day gives -1 here, because only a strictly earlier start
    // date is counted.
    if (fromDate.before(toDate)) {
        return TimeUnit.MILLISECONDS.toDays(toDate.time - fromDate.time + TimeUnit.HOURS.toMillis(1)).toInt()
    }

    return -1
}

// Drops the time of day by formatting to a plain date and parsing it back
fun Date.startOfDay(): Date = formatDateIso().parseDateOrNow()

fun String.parseDateOrNow(format: String = "yyyy-MM-dd"): Date =
    parseDateOrNull(format) ?: Date()

/**
 * Any parse failure becomes null, and parsing stops at the first unmatched character rather than
 * requiring the whole string to match.
 */
fun String.parseDateOrNull(format: String): Date? {
    val sdf = SimpleDateFormat(format, Locale.UK)
    return try { sdf.parse(this) } catch (e: Exception) { null }
}

/**
 * Tries a plain ISO date first. If the offset date-time parse also fails, its exception
 * propagates.
 */
fun String.parseFlexibleDate(): KxLocalDate =
    try {
        KxLocalDate.parse(this)
    } catch (e: Exception) {
        // Fall back to parsing an offset date-time and keeping only its date
        KxLocalDate.parse(
            OffsetDateTime.parse(this)
                .toLocalDate()
                .toString()
        )
    }

fun String.parseLocalDate(format: String): LocalDate {
    val formatter = DateTimeFormatter.ofPattern(format)
    // Today is returned both for unparseable input and for an invalid pattern.
    return try { LocalDate.parse(this, formatter) ?: LocalDate.now() } catch (e: Exception) { LocalDate.now() }
}

fun Date.formatDateIso(): String = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(this)
