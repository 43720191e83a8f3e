/*
 * Wraps an AccountDetailsData and exposes its fields with defaults: missing text becomes empty,
 * most missing flags become false, and stored amounts are divided by 100 into Doubles. The two
 * unread flags are worked out once at construction. The other getters read the wrapped data on
 * each call.
 */
package app.model

import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.parseLeadingDouble

class AccountDetailsSummary(private val data: AccountDetailsData) {

    /**
     * Null counts are treated as zero, so only a count of one or more sets the flag.
     */
    private val hasUnreadStatements = (data.unreadStatementCount ?: 0) > 0
    private val hasUnreadLetters = (data.unreadLetterCount ?: 0) > 0

    fun getPaymentDueDate(): String = data.paymentDueDate.orEmpty()

    /**
     * Each amount getter like this turns null into 0 and divides by 100.0, so 12345 becomes
     * 123.45.
     */
    fun getPaymentRequested(): Double = (data.paymentRequested ?: 0) / 100.0

    fun getPreviousBrand(): String = data.previousBrand.orEmpty()

    fun getRecommendedExtraPayment(): Double = (data.recommendedExtraPayment ?: 0) / 100.0

    fun getTotalCashback(): Double = (data.totalCashback ?: 0).toDouble() / 100.0

    fun isInstalmentBalanceZero(): Boolean = (data.totalInstalmentBalance ?: 0) == 0

    /**
     * A null apr text gives 0.0 without calling parseLeadingDouble.
     */
    fun getApr(): Double = data.productDetails.apr?.parseLeadingDouble() ?: 0.0

    fun getAvailableToSpend(): Double = (data.availableToSpend ?: 0f) / 100.0

    fun getCurrentBalance(): Double = (data.currentBalance ?: 0f) / 100.0

    fun getCurrentBalanceRealTime(): Double = (data.currentBalanceRealTime ?: 0f) / 100.0

    fun getBoostAmount(): Int? = data.boostAmount

    fun getCarriedOver(): Double = (data.carriedOver ?: 0).toDouble() / 100.0

    fun getCreditLimit(): Double = (data.creditLimit ?: 0f) / 100.0

    fun getCustomerNumber(): String = data.customer.customerNumber.orEmpty()

    fun getData(): AccountDetailsData = data

    fun getEarnedSinceLastStatement(): Double =  (data.earnedSinceLastStatement ?: 0).toDouble() / 100.0

    fun getCustomerEmail(): String = data.customer.email.orEmpty()

    fun getEntitlements(): Map<*, *> = data.entitlements

    fun getCustomerFirstName(): String = data.customer.firstName.orEmpty()

    fun getCustomerFullName(): String = data.customer.fullName.orEmpty()

    fun hasUnreadLetters(): Boolean = hasUnreadLetters

    fun hasUnreadStatements(): Boolean = hasUnreadStatements

    fun isInCollections(): Boolean = data.isInCollections ?: false

    fun isInPD36(): Boolean = data.isInPD36 ?: false

    fun getIsOverLimit(): Boolean? = data.isoverlimit

    /**
     * Unlike the other flags, a missing value here counts as true.
     */
    fun isOwnBrand(): Boolean = data.productDetails.isOwnBrand ?: true

    fun isPaymentFreezeActive(): Boolean = data.isPaymentFreezeActive ?: false

    fun isPaymentMatchActive(): Boolean = data.isPaymentMatchActive ?: false

    /**
     * A null last payment is formatted as 0.0 rather than giving null or empty text.
     */
    fun getLastPaymentFormatted(): String? = ((data.lastPayment ?: 0f) / 100.0).formatAmount()

    /**
     * Null or empty text gives an empty string. Any other text is parsed and formatted without the
     * division by 100 used by the other amounts.
     */
    fun getLastPaymentReceivedFormatted(): String =
        if (data.lastPaymentReceived.isNullOrEmpty()) {
            ""
        } else {
            data.lastPaymentReceived?.toDouble()?.formatAmount() ?: ""
        }

    fun getLastPaymentReceivedDate(): String? = data.lastPaymentReceivedDate

    fun getNextMinimumPayment(): Double = (data.nextMinimumPayment ?: 0).toDouble() / 100.0
}
