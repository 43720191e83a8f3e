/*
 * Plain value holder for direct debit details, with equality over all four fields.
 */
package directdebit

import java.math.BigDecimal

data class DirectDebitAccountDetails(
        val boostAmount: BigDecimal,
        val isOwnBrand: Boolean,
        val fullName: String,
        val firstName: String
)
