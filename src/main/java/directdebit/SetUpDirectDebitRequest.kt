/*
 * Immutable request data for setting up a direct debit, with field-wise equality and copy from the
 * data class.
 */
package directdebit

import java.math.BigDecimal
import uk.co.alviro.android.dataclasses.AmountType

data class SetUpDirectDebitRequest(
        val bankAccountNumber: String,
        val sortCode: String,
        val amountType: AmountType,
        val otherAmount: BigDecimal
)
