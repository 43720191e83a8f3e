/*
 * Holds account amounts as ready-formatted currency strings, with two display flags and a balance
 * fraction; each amount defaults to zero passed through formatCurrency.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import uk.co.alviro.creditcard.core.utils.formatCurrency

data class AccountDetailsData(
    val availableToSpend: String = 0.0.formatCurrency(),
    val currentBalance: String = 0.0.formatCurrency(),
    val creditLimit: String = 0.0.formatCurrency(),
    val hideMarketingImage: Boolean = false,
    val balancePercentage: Float = 0f,
    val hasNoBalanceDue: Boolean = false,
)
