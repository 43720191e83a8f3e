/*
 * Three expectations of change; toString gives a sentence such as "You expect this to improve",
 * and name keeps the constant.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

public enum class FinancialChangeExpected {
    YES_UP,
    NO,
    YES_DOWN,
    ;

    public override fun toString(): String = when (this) {
        YES_UP -> "You expect this to improve"
        NO -> "You expect this to stay the same"
        YES_DOWN -> "You expect this to get worse"
    }
}
