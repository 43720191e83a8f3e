/*
 * Formats a LocalDateTime as a second-precision yyyy-MM-dd'T'HH:mm:ss string with no zone, and
 * parses that form back, returning null when parsing fails.
 */
package uk.co.alviro.auth

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun LocalDateTime.format(): String = format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))

fun String.parse(): LocalDateTime? {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    return try {
        return LocalDateTime.parse(this, formatter)
    } catch (_: Exception) {
        null
    }
}
