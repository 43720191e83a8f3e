/*
 * Parses both strings leniently and compares the parsed dates, falling back to text comparison
 * only when neither parses.
 */
package app.util

import uk.co.alviro.creditcard.core.utils.parseFlexibleDate

/**
 * Orders ISO date strings ("yyyy-MM-dd", or a date-time with an offset) by the date they name.
 * A string that is not a date sorts before every date; two such strings compare as text.
 */
object ComparisonUtils {

    fun compareDates(first: String?, second: String?): Int {
        // runCatching turns any parse exception into null, so a malformed string never throws.
        val firstDate = first?.let { runCatching { it.parseFlexibleDate() }.getOrNull() }
        val secondDate = second?.let { runCatching { it.parseFlexibleDate() }.getOrNull() }
        // With just one date null, compareValues puts the null first; two null inputs compare
        // equal.
        return if (firstDate == null && secondDate == null) compareValues(first, second)
        else compareValues(firstDate, secondDate)
    }
}
