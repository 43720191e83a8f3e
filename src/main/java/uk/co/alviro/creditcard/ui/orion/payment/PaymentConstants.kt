/*
 * Holds the BigDecimal 100 used to convert between fractions and percentages.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import java.math.BigDecimal

internal object PaymentConstants {
    val ONE_HUNDRED: BigDecimal = BigDecimal.valueOf(100)
}
