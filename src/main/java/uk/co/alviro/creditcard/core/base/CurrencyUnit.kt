package uk.co.alviro.creditcard.core.base

/**
 * Unit an amount is given in; Money converts both to whole pence.
 */
enum class CurrencyUnit {
    /**
     * UK Pounds / 100 (So it's an integer)
     */
    PENCE,

    /**
     * UK Pounds
     */
    POUNDS
}
