package uk.co.alviro.creditcard.core.model.data

enum class PayOnlineType (val annotation: String) {
    STATEMENT("statementBalance"),
    BOOSTED("boosted"),
    REQUESTED("requested"),
    DELTA("boostedContractualDelta"),
    CONTRACTUAL("contractualMinimum"),
    CURRENT_BALANCE("currentBalance");

    companion object {
        /**
         * Maps each option to a JSON string in annotation and looks an option up by that string.
         */
        fun findByAnnotation(s: String): PayOnlineType {
            val payOnlineTypes = values()

            // Exact, case-sensitive match; an unknown string throws NoSuchElementException from
            // first.
            return payOnlineTypes.first { it.annotation == s }
        }
    }
}
