/*
 * Each read calls MoneyUtils again; these properties cache nothing.
 */
package uk.co.alviro.creditcard.core.utils

import uk.co.alviro.creditcard.core.base.Money

/**
 * The values [MoneyUtils] holds, under the names Kotlin callers import.
 */
val defaultAmount: Money
    get() = MoneyUtils.getDefaultAmount()

val amountPattern: Regex
    get() = MoneyUtils.getAmountPattern()
