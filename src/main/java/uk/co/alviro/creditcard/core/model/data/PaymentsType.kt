/*
 * Uses the same six names and strings as PayOnlineType, with lookup by string.
 */
package uk.co.alviro.creditcard.core.model.data

enum class PaymentsType (val annotation: String) {
    STATEMENT("statementBalance"),
    BOOSTED("boosted"),
    REQUESTED("requested"),
    DELTA("boostedContractualDelta"),
    CONTRACTUAL("contractualMinimum"),
    CURRENT_BALANCE("currentBalance");

    companion object {
        fun findByAnnotation(s: String): PaymentsType {
            val payOnlineTypes = values()

            // Case-sensitive match; any unknown string throws NoSuchElementException.
            return payOnlineTypes.first { it.annotation == s }
        }
    }
}
