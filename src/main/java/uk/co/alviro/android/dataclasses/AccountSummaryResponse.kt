/*
 * Holds an account summary decoded from JSON by a Moshi-generated adapter and works out which
 * suggested-payment breakdown applies. suggestedPaymentSummary evaluates five predicates, each
 * comparing the ordered types in suggestedPayments to a fixed sequence and most also checking
 * account flags or balance against limit. It then builds the matching SuggestedPayments variant,
 * reading each amount through getAmount. Because the fields are mutable, the result reflects
 * whatever values they hold when it is called.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the constructor defaults, such as an empty suggestedPayments list,
 * when the JSON omits those keys.
 */
@JsonClass(generateAdapter = true)
data class AccountSummaryResponse(
    var cardNumber: String,
    var customerNumber: String?,
    var accountNumber: String?,
    var customerEmbossedName: String,
    var customerSignatureName: String,
    var cardExpiryMonth: String,
    var cardExpiryYear: String,
    var creditLimit: Float,
    var availableToSpend: Float,
    var todaysDate: String,
    var paymentDueDate: String?,
    var balanceAmount: Float,
    var currentNonBnplBalance: Int?,
    var currentPaymentDue: Int = 0,
    var boostPayment: Int = 0,
    var recommendedExtraPayment: Float = 0.0f,
    var interestOnBalanceAmount: Float?,
    var balanceRepaymentForDirectDebit: Float?,
    var directDebitAmount: Float?,
    var projectedInterest: Float?,
    var arrearsAmount: Float?,
    var lastStatementBalance: Float?,
    var apr: String,
    var simpleAnnualRate: Float?,
    var creditLimitIncreaseAmount: Float?,
    var currentCycleBillWasPaid: Boolean,
    var isCustomerOverdue: Boolean = false,
    var isCustomerDelinquent: Boolean = false,
    val isCustomerOnPaymentPlan: Boolean = false,
    var currentCycleSpend: Float? = 0.0f,
    var shouldShowSpendingCapUpsell: Boolean? = false,
    var typeOfSpendCap: String,
    var spendCapAmount: Float,
    var spendCapReached: Boolean?,
    var spendCapExceededAmount: Float?,
    var cardFreezeFlag: Boolean,
    var cardFreezeReason: String?,
    var suggestedPayments : List<SuggestedPayment> = emptyList(),
    val currentRepayments: Int = 0,
) {

    @Suppress("CyclomaticComplexMethod")
    fun suggestedPaymentSummary(): SuggestedPayments? {
        // Each predicate demands a different exact type sequence, so for one list at most one of
        // these five can be true.
        val overlimitAndPastDueAvailable = isOverlimitAndPastDue(suggestedPayments, this)
        val pastDueAvailable = isPastDue(suggestedPayments, this)
        val overlimitAndArrearsAvailable = isArrearsAndOverlimit(suggestedPayments, this)
        val arrearsAvailable = isArrears(suggestedPayments, this)
        val paymentPlanAvailable = isPaymentPlan(suggestedPayments, this)

        // When a pattern matches, every getAmount call below finds its type, because the predicate
        // has already proved the list holds exactly those types.
        return when {
            // Example: types OVERLIMIT_ONLY, PASTDUE_ONLY, PASTDUE_AND_OVERLIMIT, CLEAR,
            // FULL_BALANCE with creditLimit 500 and balanceAmount 620 land here.
            overlimitAndPastDueAvailable -> SuggestedPayments.OverlimitAndPastDue(
                getAmount(SuggestedPaymentType.OVERLIMIT_ONLY),
                getAmount(SuggestedPaymentType.PASTDUE_ONLY),
                getAmount(SuggestedPaymentType.PASTDUE_AND_OVERLIMIT),
                getAmount(SuggestedPaymentType.CLEAR),
                getAmount(SuggestedPaymentType.FULL_BALANCE)
            )
            // Requires the list to be exactly PASTDUE_ONLY then FULL_BALANCE.
            !overlimitAndPastDueAvailable && pastDueAvailable -> SuggestedPayments.PastDue(
                getAmount(SuggestedPaymentType.PASTDUE_ONLY),
                getAmount(SuggestedPaymentType.FULL_BALANCE)
            )
            overlimitAndArrearsAvailable -> SuggestedPayments.OverlimitAndArrears(
                getAmount(SuggestedPaymentType.OVERLIMIT_ONLY),
                getAmount(SuggestedPaymentType.ARREARS_ONLY),
                getAmount(SuggestedPaymentType.ARREARS_AND_OVERLIMIT),
                getAmount(SuggestedPaymentType.CLEAR),
                getAmount(SuggestedPaymentType.FULL_BALANCE)
            )
            arrearsAvailable -> SuggestedPayments.Arrears(
                getAmount(SuggestedPaymentType.ARREARS_ONLY),
                getAmount(SuggestedPaymentType.CLEAR),
                getAmount(SuggestedPaymentType.FULL_BALANCE)
            )
            // An empty list, or any list matching no pattern, falls through to null.
            paymentPlanAvailable -> SuggestedPayments.PaymentPlan(
                getAmount(SuggestedPaymentType.CLEAR),
                getAmount(SuggestedPaymentType.FULL_BALANCE)
            )
            else -> null
        }
    }

    // The type list alone is not enough; with isCustomerDelinquent false this returns false and
    // the summary may be null.
    private fun isArrears(payments: List<SuggestedPayment>, accountSummary: AccountSummaryResponse): Boolean =
        suggestedPaymentsAre(
            payments,
            SuggestedPaymentType.ARREARS_ONLY,
            SuggestedPaymentType.CLEAR,
            SuggestedPaymentType.FULL_BALANCE
        ) && accountSummary.isCustomerDelinquent

    // Strict less-than: with creditLimit 1000 and balanceAmount 1000 the account is not treated as
    // over limit.
    private fun isArrearsAndOverlimit(
        payments: List<SuggestedPayment>,
        accountSummary: AccountSummaryResponse
    ): Boolean = suggestedPaymentsAre(
        payments,
        SuggestedPaymentType.OVERLIMIT_ONLY,
        SuggestedPaymentType.ARREARS_ONLY,
        SuggestedPaymentType.ARREARS_AND_OVERLIMIT,
        SuggestedPaymentType.CLEAR,
        SuggestedPaymentType.FULL_BALANCE
    ) && accountSummary.creditLimit < accountSummary.balanceAmount && accountSummary.isCustomerDelinquent

    // Unlike the arrears variant, no overdue or delinquent flag is checked, only the type list and
    // a balance above the limit.
    private fun isOverlimitAndPastDue(
        payments: List<SuggestedPayment>,
        accountSummary: AccountSummaryResponse
    ): Boolean = suggestedPaymentsAre(
        payments,
        SuggestedPaymentType.OVERLIMIT_ONLY,
        SuggestedPaymentType.PASTDUE_ONLY,
        SuggestedPaymentType.PASTDUE_AND_OVERLIMIT,
        SuggestedPaymentType.CLEAR,
        SuggestedPaymentType.FULL_BALANCE
    ) && accountSummary.creditLimit < accountSummary.balanceAmount

    // Overdue customers who are also delinquent are excluded here.
    private fun isPastDue(payments: List<SuggestedPayment>, accountSummary: AccountSummaryResponse): Boolean =
        suggestedPaymentsAre(payments, SuggestedPaymentType.PASTDUE_ONLY, SuggestedPaymentType.FULL_BALANCE) &&
                accountSummary.isCustomerOverdue &&
                !accountSummary.isCustomerDelinquent

    // The type list CLEAR, FULL_BALANCE counts only when isCustomerOnPaymentPlan is set.
    private fun isPaymentPlan(payments: List<SuggestedPayment>, accountSummary: AccountSummaryResponse): Boolean =
        suggestedPaymentsAre(payments, SuggestedPaymentType.CLEAR, SuggestedPaymentType.FULL_BALANCE) &&
                accountSummary.isCustomerOnPaymentPlan

    // True when the payment types appear exactly in the expected order.
    private fun suggestedPaymentsAre(payments: List<SuggestedPayment>, vararg expected: SuggestedPaymentType): Boolean =
        payments.map { it.type } == expected.toList()

    // first throws NoSuchElementException when the type is absent, and with duplicate types it
    // returns the earliest amount, so callers outside suggestedPaymentSummary must ensure the type
    // is present.
    fun getAmount(type: SuggestedPaymentType): Float =
        suggestedPayments.first { it.type == type }.amount
}
