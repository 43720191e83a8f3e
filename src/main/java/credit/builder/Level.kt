/*
 * Pairs an optional level number with its optional creation time.
 */
package credit.builder

import kotlinx.datetime.Instant as DateTime

data class Level (
    val level: Int?,
    val createdAt: DateTime?
)
