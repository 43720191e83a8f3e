/*
 * Enumerates two dispute kinds: late payment and over limit.
 */
package uk.co.alviro.creditcard.core.model.data

enum class DisputeType {
    LATE_PAYMENT,
    OVER_LIMIT
}
