/*
 * Holds an amount of UK money as a whole number of pence, built from either pence or pounds.
 * Ordering, equality and hash code all rest on that single pence count.
 */
package uk.co.alviro.creditcard.core.base

import java.math.BigDecimal

class Money : Comparable<Money> {
    val pence: Int

    constructor(amount: Int, units: CurrencyUnit) {
        pence = when (units) {
            CurrencyUnit.PENCE -> amount
            CurrencyUnit.POUNDS -> amount * 100
        }
    }

    /**
     * intValueExact throws ArithmeticException when the pence value has a fractional part or does
     * not fit an Int, e.g. 1.005 pounds gives 100.5 pence and fails.
     */
    constructor(value: BigDecimal, units: CurrencyUnit) {
        pence = when (units) {
            CurrencyUnit.PENCE -> value.intValueExact()
            CurrencyUnit.POUNDS -> value.multiply(BigDecimal(100)).intValueExact()
        }
    }

    fun compareAmount(other: Money): Int =
            when {
                other.pence < pence -> 1
                pence < other.pence -> -1
                else -> 0
            }

    fun toPounds(): BigDecimal = BigDecimal.valueOf(pence.toDouble() / 100)

    override fun compareTo(other: Money): Int = compareAmount(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Money

        if (pence != other.pence) return false

        return true
    }

    override fun hashCode(): Int {
        return pence
    }

    override fun toString() = "Pence: ${pence}p"
}
