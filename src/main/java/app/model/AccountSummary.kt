/*
 * Wraps an AccountSummaryResponse, copying most fields into properties at construction and
 * applying defaults and clamps there, so getters return those fixed values. Only the last
 * statement balance can change afterwards, through its setter, which also changes what
 * hasNoLastStatementBalance reports. Remaining extra and boost payments are reduced by the
 * repayments already made. The overdue check compares today's date text with the due date.
 */
package app.model

import uk.co.alviro.android.dataclasses.AccountSummaryResponse
import uk.co.alviro.android.dataclasses.SuggestedPayments
import uk.co.alviro.creditcard.core.utils.daysBetweenStrings
import uk.co.alviro.creditcard.core.utils.parseLeadingDouble
import uk.co.alviro.creditcard.core.utils.penceToPounds
import java.math.BigDecimal
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

class AccountSummary(private val data: AccountSummaryResponse) {

    private val cardNumber: String = data.cardNumber
    private val customerSignatureName: String = data.customerSignatureName
    private val todaysDate: String = data.todaysDate
    private val paymentDueDate: String? = data.paymentDueDate
    private val balanceAmount: Float = data.balanceAmount
    private val currentNonBnplBalance: Int = data.currentNonBnplBalance ?: 0
    private val hasNonBnplBalance: Boolean = currentNonBnplBalance > 0
    private val availableToSpend: Float = data.availableToSpend
    private val creditLimit: Float = data.creditLimit
    private val currentCycleBillWasPaid: Boolean = data.currentCycleBillWasPaid
    private val typeOfSpendCap: String = data.typeOfSpendCap
    private val spendCapExceededAmount: Float = data.spendCapExceededAmount ?: 0f
    private val spendCapReached: Boolean = data.spendCapReached ?: false
    private var lastStatementBalance: Float? = data.lastStatementBalance
    private val currentRepayments: Int = data.currentRepayments
    /**
     * Negative amounts due are clamped to 0.
     */
    private val currentPaymentDue: Int = data.currentPaymentDue.coerceAtLeast(0)
    /**
     * currentRepayments is passed through penceToPounds before it is subtracted, and the result
     * never goes below 0. So repayments above the recommended amount give 0.
     */
    private val recommendedExtraPayment: Float = (data.recommendedExtraPayment - currentRepayments.penceToPounds().toFloat()).coerceAtLeast(0f)
    /**
     * Here currentRepayments is subtracted unconverted: 5000 minus 2000 gives 3000, while
     * repayments of 6000 give 0.
     */
    private val boostPayment: Int = (data.boostPayment - currentRepayments).coerceAtLeast(0)
    private val currentCycleSpend: Float = data.currentCycleSpend ?: 0f
    private val suggestedPayments: List<*> = data.suggestedPayments
    private val directDebitAmount: Float? = data.directDebitAmount
    /**
     * suggestedPaymentSummary is called once here, and hasSuggestedPaymentsAlt tests this stored
     * result.
     */
    private val suggestedPaymentsAlt: SuggestedPayments? = data.suggestedPaymentSummary()

    fun getCurrentNonBnplBalance(): Int = currentNonBnplBalance

    fun setLastStatementBalance(lastStatementBalance: Float?) {
        this.lastStatementBalance = lastStatementBalance
    }

    fun getSpendCapExceededAmount(): Float = spendCapExceededAmount

    fun isSpendCapReached(): Boolean = spendCapReached

    fun getTypeOfSpendCap(): String = typeOfSpendCap

    fun getApr(): Double = data.apr.parseLeadingDouble()

    fun getAvailableToSpend(): Float = availableToSpend

    fun getBalanceAmount(): Float = balanceAmount

    fun getRemainingBoost(): Int = boostPayment

    fun getCardNumber(): String = cardNumber

    fun getCreditLimit(): Float = creditLimit

    fun getCurrentCycleSpend(): Float = currentCycleSpend

    fun getCurrentPaymentDue(): Int = currentPaymentDue

    fun getCurrentRepayments(): Int = currentRepayments

    fun getData(): AccountSummaryResponse = data

    fun getDirectDebitAmount(): Float? = directDebitAmount

    /**
     * The year and month texts must parse as integers and the month must be 1 to 12, otherwise
     * toInt or LocalDate.of throws. The day is then moved to the month's last, so month 2 of a
     * leap year gives the 29th.
     */
    fun getCardExpiryDate() : LocalDate = LocalDate.of(
        data.cardExpiryYear.toInt(),
        data.cardExpiryMonth.toInt(),
        1
    ).with(TemporalAdjusters.lastDayOfMonth())

    /**
     * Going through the Double's text keeps its short decimal form, so 19.9 stays 19.9 instead of
     * a long binary expansion.
     */
    fun getAprDecimal() : BigDecimal = getApr().toString().toBigDecimal()

    fun getLastStatementBalance(): Float? = lastStatementBalance

    fun getPaymentDueDate(): String? = paymentDueDate

    fun getRemainingExtraPayment(): Float = recommendedExtraPayment

    fun getSuggestedPayments(): List<*> = suggestedPayments

    fun getSuggestedPaymentsAlt(): SuggestedPayments? = suggestedPaymentsAlt

    fun getTodaysDate(): String = todaysDate

    fun getCustomerSignatureName(): String = customerSignatureName

    fun hasSuggestedPaymentsAlt(): Boolean = suggestedPaymentsAlt != null

    fun isCustomerDelinquent(): Boolean = data.isCustomerDelinquent

    /**
     * A missing due date gives false. Otherwise the raw amount due must be positive, and
     * daysBetweenStrings, given today then the due date, must return a negative value.
     */
    fun isPaymentOverdue(): Boolean {
        val paymentDueDate = data.paymentDueDate ?: return false
        return data.currentPaymentDue > 0 &&
                daysBetweenStrings(getTodaysDate(), paymentDueDate) < 0
    }

    fun hasDirectDebitAmount(): Boolean = directDebitAmount != null

    fun hasNoLastStatementBalance(): Boolean = lastStatementBalance == null

    fun hasSuggestedPayments(): Boolean = suggestedPayments.isNotEmpty()

}
