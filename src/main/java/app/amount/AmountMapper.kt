/*
 * Converts account, product and direct-debit types into request and response types through
 * extension functions, which implementers of the interface bring into scope. Amounts become
 * BigDecimal or Money values, with zero or Absent used as the fallback. Direct-debit choices
 * become GraphQL enum values, and set-up status becomes response data. The only shared state is
 * the zero constant.
 */
package app.amount

import operations.DirectDebitData
import operations.ProductData
import com.apollographql.apollo3.api.Optional
import directdebit.DirectDebitAccountDetails
import directdebit.SetUpDirectDebitRequest
import app.money.CurrencyFormatter
import java.math.BigDecimal
import java.util.Currency
import app.money.Money
import app.model.AccountDetailsSummary
import uk.co.alviro.android.dataclasses.AmountType
import uk.co.alviro.android.dataclasses.DDSetUpResponseData
import uk.co.alviro.android.dataclasses.SetUpDirectDebitData
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitOption
import uk.co.alviro.creditcard.graphql.directdebit.type.DirectDebitStatusKey

interface AmountMapper {
    companion object ZeroAmount {
        /**
         * Zero with scale 0, used as the fallback when an amount is null.
         */
        val zero: BigDecimal = 0.toBigDecimal()
    }

    /**
     * movePointLeft(2) turns a minor-unit boost of 1250 into 12.50, and a null boost gives zero.
     */
    fun AccountDetailsSummary.toBalanceInfo() =
        DirectDebitAccountDetails(
            // The boost amount is given in minor units
            getBoostAmount()?.toBigDecimal()?.movePointLeft(2) ?: zero,
            isOwnBrand(),
            getCustomerFullName(),
            getCustomerFirstName()
        )

    /**
     * Returns null for a null receiver. Here boostAmount is used without moving the decimal point,
     * a missing own-brand flag counts as true, and missing names become empty strings.
     */
    fun ProductData.ProductDataPayload?.toStatementInfo() = this?.run {
        DirectDebitAccountDetails(
            boostAmount?.toBigDecimal() ?: zero,
            productDetails?.isOwnBrand ?: true,
            accountHolder?.fullName ?: "",
            accountHolder?.firstName ?: ""
        )
    }

    // A zero amount with scale 1 is sent as absent
    fun BigDecimal.mapAmount(currencyCode: String = "GBP"): Optional<Money> =
        if (this == BigDecimal.ZERO.setScale(1)) {
            // BigDecimal equality also compares scale, so only a zero with one decimal place, such
            // as 0.0, reaches this branch; 0 or 0.00 go on to the Money branch.
            Optional.Absent
        } else {
            // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO
            // 4217 currency.
            Optional.presentIfNotNull(
                Money(
                    Currency.getInstance(currencyCode),
                    CurrencyFormatter.formatAmount(this, currencyCode)
                )
            )
        }

    /**
     * This is a when expression with no else, so each new AmountType constant needs its own branch
     * here for the code to compile.
     */
    fun AmountType.toDirectDebitOption() = when (this) {
        AmountType.paymentRequested -> DirectDebitOption.PAYMENT_REQUESTED
        AmountType.fixedPayment -> DirectDebitOption.FIXED_AMOUNT
        AmountType.fullBalance -> DirectDebitOption.FULL_STATEMENT_BALANCE
        AmountType.boostedPayment -> DirectDebitOption.BOOSTED
    }

    fun SetUpDirectDebitRequest.toSetUpDirectDebitData() = SetUpDirectDebitData(
        bankAccountNumber,
        sortCode,
        amountType,
        otherAmount.toDouble()
    )

    /**
     * The !! throws NullPointerException for a null receiver. Any status other than the two
     * success keys maps to failure.
     */
    fun DirectDebitData.DirectDebitStatusData?.toDDSetUpResponse() = when (this!!.status) {
        DirectDebitStatusKey.SUCCESS_WITHIN_PAYMENT_CYCLE -> DDSetUpResponseData.successWithinPaymentCycle
        DirectDebitStatusKey.SUCCESS_OUTSIDE_PAYMENT_CYCLE -> DDSetUpResponseData.successOutwithPaymentCycle
        else -> DDSetUpResponseData.failure
    }
}
