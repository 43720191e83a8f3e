/*
 * Marital-status enum whose toString returns a display label, so LIVING_TOGETHER gives "Living
 * Together", while name still returns the constant's own name.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

enum class MaritalStatus {
    MARRIED,
    SINGLE,
    DIVORCED,
    WIDOWED,
    LIVING_TOGETHER,
    SEPARATED,
    ;

    override fun toString(): String = when(this) {
        MARRIED -> "Married"
        SINGLE -> "Single"
        DIVORCED -> "Divorced"
        WIDOWED -> "Widowed"
        LIVING_TOGETHER -> "Living Together"
        SEPARATED -> "Separated"
    }
}
