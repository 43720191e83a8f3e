/*
 * Tells interest saved apart from total interest; each variant also passes its amount up as the
 * private baseAmount.
 */
package uk.co.alviro.creditcard.bip.usecase

import uk.co.alviro.creditcard.core.base.Money

sealed class InterestItem(private val baseAmount: Money) {
    abstract val amount: Money

    data class InterestSaved(override val amount: Money) : InterestItem(amount)
    data class TotalInterest(override val amount: Money) : InterestItem(amount)
}
