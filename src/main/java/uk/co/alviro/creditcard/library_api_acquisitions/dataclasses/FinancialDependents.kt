/*
 * Four constants with no labels, so toString returns the constant name.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

public enum class FinancialDependents {
    NOT_GIVEN,
    ONE,
    TWO,
    THREE,
}
