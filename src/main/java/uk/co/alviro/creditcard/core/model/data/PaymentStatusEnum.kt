/*
 * Maps payment statuses to JSON strings and back by exact match.
 */
package uk.co.alviro.creditcard.core.model.data

enum class PaymentStatusEnum(val annotation: String){
    PENDING("PaymentPending"),
    IN_PROGRESS("PaymentInProgress"),
    SUCCESS("PaymentSuccessful"),
    FAILED("PaymentFailed");

    companion object {
        fun findByAnnotation(s: String): PaymentStatusEnum {
            val paymentStatuses = values()

            // A string matching no annotation throws NoSuchElementException instead of returning
            // null.
            return paymentStatuses.first { it.annotation == s }
        }
    }
}
