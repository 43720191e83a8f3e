/*
 * Immutable snapshot of a card account, grouping credit limit, balance, current-cycle spend,
 * freeze flag and repayment statement.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.creditcard.core.base.Money

data class AccountStatus(
    val creditLimit: Money,
    val balance: Money,
    val currentCycleSpend: Money,
    val cardFrozen: Boolean,
    val repayment: Statement
)
