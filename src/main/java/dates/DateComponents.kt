/*
 * Stateless helpers over java.time.LocalDate; neither method adjusts or validates the date.
 */
package dates

import java.time.LocalDate

/**
 * Month (1 to 12) and year of a date, as the month picker takes them.
 */
object DateComponents {
    fun monthOf(date: LocalDate): Int = date.monthValue

    fun yearOf(date: LocalDate): Int = date.year
}
