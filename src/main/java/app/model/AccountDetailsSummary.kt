package app.model

import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.parseLeadingDouble

/**
 * Wraps AccountDetailsData, converting pence fields to pounds and replacing nulls with zero or
 * false.
 */
class AccountDetailsSummary(private val data: AccountDetailsData) {

    /**
     * Unread flags are computed once at construction; a null count counts as none.
     */
    private val hasUnreadStatements = (data.getUnreadStatementCount() ?: 0) > 0
    private val hasUnreadLetters = (data.getUnreadLetterCount() ?: 0) > 0

    fun getPaymentDueDate(): String = data.getPaymentDueDate()

    /**
     * Pence to pounds: 1250 becomes 12.5, and null becomes 0.0.
     */
    fun getPaymentRequested(): Double = (data.getPaymentRequested() ?: 0) / 100.0

    fun getPreviousBrand(): String = data.getPreviousBrand()

    fun getRecommendedExtraPayment(): Double = (data.getRecommendedExtraPayment() ?: 0) / 100.0

    fun getTotalCashback(): Double = (data.getTotalCashback() ?: 0).toDouble() / 100.0

    fun isInstalmentBalanceZero(): Boolean = (data.getTotalInstalmentBalance() ?: 0) == 0

    /**
     * Takes the leading number of the APR text; a null APR gives 0.0.
     */
    fun getApr(): Double = data.getProductDetails().getApr()?.parseLeadingDouble() ?: 0.0

    fun getAvailableToSpend(): Double = (data.getAvailableToSpend() ?: 0f) / 100.0

    fun getCurrentBalance(): Double = (data.getCurrentBalance() ?: 0f) / 100.0

    fun getCurrentBalanceRealTime(): Double = (data.getCurrentBalanceRealTime() ?: 0f) / 100.0

    fun getBoostAmount(): Int? = data.getBoostAmount()

    fun getCarriedOver(): Double = (data.getCarriedOver() ?: 0).toDouble() / 100.0

    fun getCreditLimit(): Double = (data.getCreditLimit() ?: 0f) / 100.0

    fun getCustomerNumber(): String = data.getCustomer().getCustomerNumber()

    fun getData(): AccountDetailsData = data

    fun getEarnedSinceLastStatement(): Double =  (data.getEarnedSinceLastStatement() ?: 0).toDouble() / 100.0

    fun getCustomerEmail(): String = data.getCustomer().getEmail()

    fun getEntitlements(): Map<*, *> = data.getEntitlements()

    fun getCustomerFirstName(): String = data.getCustomer().getFirstName()

    fun getCustomerFullName(): String = data.getCustomer().getFullName()

    fun hasUnreadLetters(): Boolean = hasUnreadLetters

    fun hasUnreadStatements(): Boolean = hasUnreadStatements

    fun isInCollections(): Boolean = data.isInCollections() ?: false

    fun isInPD36(): Boolean = data.isInPD36() ?: false

    fun getIsOverLimit(): Boolean? = data.getIsoverlimit()

    /**
     * Unlike the other flags here, a null own-brand value defaults to true.
     */
    fun isOwnBrand(): Boolean = data.getProductDetails().isOwnBrand() ?: true

    fun isPaymentFreezeActive(): Boolean = data.isPaymentFreezeActive() ?: false

    fun isPaymentMatchActive(): Boolean = data.isPaymentMatchActive() ?: false

    /**
     * A null last payment is formatted as zero rather than returned as null.
     */
    fun getLastPaymentFormatted(): String? = ((data.getLastPayment() ?: 0f) / 100.0).formatAmount()

    fun getLastPaymentReceivedFormatted(): String =
        if (data.getLastPaymentReceived().isNullOrEmpty()) {
            ""
        } else {
            data.getLastPaymentReceived()?.toDouble()?.formatAmount() ?: ""
        }

    fun getLastPaymentReceivedDate(): String? = data.getLastPaymentReceivedDate()

    fun getNextMinimumPayment(): Double = (data.getNextMinimumPayment() ?: 0).toDouble() / 100.0
}
