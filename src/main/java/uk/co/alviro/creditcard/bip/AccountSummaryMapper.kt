/*
 * Turns an AccountSummary into an AccountStatus. toAccountOverview converts the raw amounts to
 * Money, sets the frozen flag from getFreezeReason, and builds the repayment Statement through
 * createDetails. createDetails picks one of three builders: collections when suggested payments
 * are flagged, first cycle when there is no last statement balance, and the normal repayment
 * statement otherwise. Each builder reads the due date with the same date-time pattern, wraps the
 * optional direct debit amount in a PaymentSchedule, and attaches the PaymentState from
 * resolvePaymentState. The class holds no fields, so its methods can be called in any order and
 * share nothing between calls.
 */
package uk.co.alviro.creditcard.bip

import app.model.AccountSummary
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import uk.co.alviro.android.dataclasses.SuggestedPayments
import uk.co.alviro.creditcard.core.MissingParameterException
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.fromPence
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.repo.AccountStatus
import uk.co.alviro.creditcard.core.repo.PaymentSchedule
import uk.co.alviro.creditcard.core.repo.PaymentState
import uk.co.alviro.creditcard.core.repo.Statement
import uk.co.alviro.creditcard.core.utils.parseLocalDate
import uk.co.alviro.creditcard.core.utils.penceToPounds
import uk.co.alviro.creditcard.core.utils.roundToTwoDecimals

class AccountSummaryMapper {

    // Derives the payment state from the account summary and the available balance
    fun resolvePaymentState(summary: AccountSummary, balance: Money): PaymentState {
        // The balance must be strictly above zero pence, so a balance of exactly zero counts as
        // not positive.
        val isAvailableToSpendPositive = 0.fromPence() < balance
        // This is true only when a last statement balance exists and is below 0.01, for example
        // 0.00 or a credit such as -5.00. A null balance gives false.
        val isFirstCycle = summary.getLastStatementBalance()?.let { it < 0.01f } ?: false
        // The branches are checked in order and the first match wins. For example, with no
        // suggested payments, a zero balance and a direct debit set, the result is
        // FULLY_PAID_WITH_DIRECT_DEBIT before any statement-balance check runs.
        return when {
            summary.hasSuggestedPaymentsAlt() -> PaymentState.BEHIND

            !isAvailableToSpendPositive &&
                summary.hasDirectDebitAmount() -> PaymentState.FULLY_PAID_WITH_DIRECT_DEBIT

            !isAvailableToSpendPositive &&
                !summary.hasDirectDebitAmount() -> PaymentState.FULLY_PAID_WITH_NO_DIRECT_DEBIT

            // This branch is only reached when the balance is positive, because both non-positive
            // cases have already returned.
            summary.hasNoLastStatementBalance() -> PaymentState.FIRST_CYCLE

            // For example, a statement balance of 0.00 with a balance of 12.50 gives
            // STATEMENT_PAID_WITH_REMAINING_BALANCE.
            isFirstCycle && isAvailableToSpendPositive ->
                PaymentState.STATEMENT_PAID_WITH_REMAINING_BALANCE

            isFirstCycle -> PaymentState.STATEMENT_PART_PAID

            else -> PaymentState.NO_PAYMENT
        }
    }

    // Builds the statement for the collections scenario from the suggested payments
    fun createCollectionsDetails(
        summary: AccountSummary,
        minimumPaymentAmount: Money,
        balance: Money
    ): Statement {
        // This fails fast on a null or empty suggested-payments list, before the due date is
        // parsed or any amount is converted.
        if (summary.getSuggestedPayments().isNullOrEmpty()) {
            throw MissingParameterException("Empty suggestedPayments from accountSummary on collections scenario")
        }

        val paymentSuggested = summary.getSuggestedPaymentsAlt()
        // A missing due date throws instead of defaulting. Only the date part of the parsed value
        // is kept.
        val dueDate = summary.getPaymentDueDate()?.parseLocalDate("yyyy-MM-dd'T'HH:mm:ss")
            ?: throw MissingParameterException("Missing paymentDueDate on accountSummary on collections scenario")

        // The schedule is built once and shared by every delinquency branch. A null direct debit
        // gives None, which still carries the due date.
        val paymentSchedule = when (val dd = summary.getDirectDebitAmount()) {
            null -> PaymentSchedule.None(dueDate)
            else -> PaymentSchedule.Monthly(dd.fromPounds(), dueDate)
        }

        // The branch depends on the SuggestedPayments subtype. Each delinquency branch turns the
        // suggested pound amounts into Money and throws MissingParameterException when the last
        // statement balance is null.
        return when (paymentSuggested) {
            is SuggestedPayments.PastDue -> {
                Statement.Delinquency.Overdue(
                    apr = summary.getApr(),
                    due = dueDate,
                    clearOverdue = paymentSuggested.pastDue.fromPounds(),
                    minimum = minimumPaymentAmount,
                    fullStatement = (
                        summary.getLastStatementBalance()
                            ?: throw MissingParameterException("Missing totalAmountDue from account summary")
                    ).fromPounds(),
                    fullBalance = balance,
                    directDebit = paymentSchedule,
                    paymentState = resolvePaymentState(summary, balance)
                )
            }

            is SuggestedPayments.OverlimitAndPastDue -> {
                Statement.Delinquency.OverCreditLimitAndOverdue(
                    apr = summary.getApr(),
                    due = dueDate,
                    clearCreditLimit = paymentSuggested.overlimit.fromPounds(),
                    clearOverdue = paymentSuggested.pastDue.fromPounds(),
                    clearOverdueAndCreditLimit = paymentSuggested.overlimitAndPastDue.fromPounds(),
                    suggestedPayment = paymentSuggested.suggested.fromPounds(),
                    minimum = minimumPaymentAmount,
                    fullStatement = (
                        summary.getLastStatementBalance()
                            ?: throw MissingParameterException("Missing totalAmountDue from account summary")
                    ).fromPounds(),
                    fullBalance = balance,
                    directDebit = paymentSchedule,
                    paymentState = resolvePaymentState(summary, balance)
                )
            }

            is SuggestedPayments.Arrears -> {
                Statement.Delinquency.Arrears(
                    apr = summary.getApr(),
                    due = dueDate,
                    clearArrears = paymentSuggested.arrears.fromPounds(),
                    minimum = minimumPaymentAmount,
                    suggestedPayment = paymentSuggested.suggested.fromPounds(),
                    fullStatement = (
                        summary.getLastStatementBalance()
                            ?: throw MissingParameterException("Missing totalAmountDue from account summary")
                    ).fromPounds(),
                    fullBalance = balance,
                    directDebit = paymentSchedule,
                    paymentState = resolvePaymentState(summary, balance)
                )
            }

            is SuggestedPayments.OverlimitAndArrears -> {
                Statement.Delinquency.OverCreditLimitAndArrears(
                    apr = summary.getApr(),
                    due = dueDate,
                    clearCreditLimit = paymentSuggested.overlimit.fromPounds(),
                    clearArrears = paymentSuggested.arrears.fromPounds(),
                    clearArrearsAndCreditLimit = paymentSuggested.overlimitAndArrears.fromPounds(),
                    suggestedPayment = paymentSuggested.suggested.fromPounds(),
                    minimum = minimumPaymentAmount,
                    fullStatement = (
                        summary.getLastStatementBalance()
                            ?: throw MissingParameterException("Missing totalAmountDue from account summary")
                    ).fromPounds(),
                    fullBalance = balance,
                    directDebit = paymentSchedule,
                    paymentState = resolvePaymentState(summary, balance)
                )
            }

            is SuggestedPayments.PaymentPlan -> {
                Statement.Delinquency.PaymentPlan(
                    apr = summary.getApr(),
                    due = dueDate,
                    planAmount = paymentSuggested.planAmount.fromPounds(),
                    minimum = minimumPaymentAmount,
                    fullStatement = (
                        summary.getLastStatementBalance()
                            ?: throw MissingParameterException("Missing totalAmountDue from account summary")
                    ).fromPounds(),
                    fullBalance = balance,
                    directDebit = paymentSchedule,
                    paymentState = resolvePaymentState(summary, balance)
                )
            }

            else -> {
                // Any other subtype falls back to a normal statement. This branch builds its own
                // schedule and throws IllegalStateException on a missing statement balance. The
                // remaining boost is divided by 100 before it is read as pounds, so 250 becomes
                // 2.50.
                Statement.Normal(
                    apr = summary.getApr(),
                    due = dueDate,
                    minimum = minimumPaymentAmount,
                    fullStatement = (summary.getLastStatementBalance() ?: throw IllegalStateException()).fromPounds(),
                    fullBalance = balance,
                    directDebit = summary.getDirectDebitAmount()?.let {
                        PaymentSchedule.Monthly(it.fromPounds(), dueDate)
                    } ?: PaymentSchedule.None(dueDate),
                    paymentState = resolvePaymentState(summary, balance),
                    boostedPayment = (summary.getRemainingBoost().div(100f)).fromPounds(),
                    recommendedExtraPayment = summary.getRemainingExtraPayment().fromPounds()
                )
            }
        }
    }

    // First statement cycle: nothing is due yet, so the amounts are zero
    fun createNoDueDateDetails(summary: AccountSummary, balance: Money): Statement {
        // Nothing is due in this cycle, so the minimum and the statement amount are both fixed at
        // zero pounds.
        val minAmount = 0.fromPounds()
        val totalAmountDue = 0.fromPounds()
        val directDebitAmount = summary.getDirectDebitAmount()
        // Unlike the other builders, this one does not throw when the due date is missing or
        // unparseable. A null text makes LocalDate.parse throw NullPointerException, the catch
        // turns that into null, and the schedule then carries a null date.
        val paymentDate = try {
            LocalDate.parse(
                summary.getPaymentDueDate(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            )
        } catch (e: Exception) {
            null
        }

        val paymentSchedule = when (directDebitAmount) {
            null -> PaymentSchedule.None(paymentDate)
            else -> PaymentSchedule.Monthly(
                directDebitAmount.toFloat().fromPounds(),
                paymentDate
            )
        }

        // A FirstCycle statement takes no due-date argument; the date reaches it only through the
        // schedule.
        return Statement.FirstCycle(
            apr = summary.getApr(),
            minimum = minAmount,
            fullStatement = totalAmountDue,
            fullBalance = balance,
            directDebit = paymentSchedule,
            paymentState = resolvePaymentState(summary, balance)
        )
    }

    /**
     * A null result from hasSuggestedPayments counts as false. The statement-balance check is only
     * made when there are no suggested payments, so collections take priority over the first-cycle
     * case.
     */
    fun createDetails(
        summary: AccountSummary,
        minimumPaymentAmount: Money,
        balance: Money
    ): Statement {
        return if (summary.hasSuggestedPayments() == true) {
            createCollectionsDetails(summary, minimumPaymentAmount, balance)
        } else {
            if (summary.hasNoLastStatementBalance()) {
                createNoDueDateDetails(summary, balance)
            } else {
                createRepaymentDetails(summary, minimumPaymentAmount, balance)
            }
        }
    }

    /**
     * The function returns the first reason that applies, or null when the card should not be
     * shown as frozen.
     */
    fun getFreezeReason(summary: AccountSummary): FreezeReason? {
        // A negative available-to-spend amount means spending has gone past the credit limit.
        val isOverLimit = summary.getAvailableToSpend() < 0
        val isPaymentOverdue = summary.isPaymentOverdue()
        // A null delinquency or spend-cap-reached flag counts as false.
        val isDelinquent = summary.isCustomerDelinquent() ?: false
        // The cap type is compared without regard to case, so "HARD" and "Hard" both match.
        val isHardCap = summary.getTypeOfSpendCap().equals("hard", ignoreCase = true)
        val isSpendCapReached = summary.isSpendCapReached() ?: false
        val isSpendCapExceeded = summary.getSpendCapExceededAmount().let { it > 0f }
        // Only a hard cap can freeze the card. A soft cap never does, however far the cap is
        // exceeded.
        val isCapReached = isHardCap && (isSpendCapReached || isSpendCapExceeded)

        // The priority is fixed. For example, an account that is both over its limit and overdue
        // reports CREDIT_LIMIT_EXCEEDED.
        return when {
            isOverLimit -> FreezeReason.CREDIT_LIMIT_EXCEEDED
            isPaymentOverdue || isDelinquent -> FreezeReason.PAYMENT_OVERDUE
            isCapReached -> FreezeReason.USER_FREEZE_CAP_EXCEEDED
            else -> null
        }
    }

    // Without suggested payments the account is displayed as a normal statement
    fun createRepaymentDetails(
        summary: AccountSummary,
        minimumPaymentAmount: Money,
        balance: Money
    ): Statement {
        // A missing due date throws, so a normal statement always has a date.
        val paymentDate =
            summary.getPaymentDueDate()?.parseLocalDate("yyyy-MM-dd'T'HH:mm:ss")
                ?: throw MissingParameterException("Missing paymentDueDate on accountSummary on repayment scenario")

        // Unlike the collections fallback, a missing last statement balance gives a full statement
        // of zero instead of throwing. The boost is again divided by 100, so 250 becomes 2.50.
        return Statement.Normal(
            apr = summary.getApr(),
            due = paymentDate,
            minimum = minimumPaymentAmount,
            fullStatement = summary.getLastStatementBalance()?.let {
                it.fromPounds()
            } ?: 0.fromPounds(),
            fullBalance = balance,
            directDebit = summary.getDirectDebitAmount()?.let {
                PaymentSchedule.Monthly(it.fromPounds(), paymentDate)
            } ?: PaymentSchedule.None(paymentDate),
            paymentState = resolvePaymentState(summary, balance),
            boostedPayment = (summary.getRemainingBoost().div(100f)).fromPounds(),
            recommendedExtraPayment = summary.getRemainingExtraPayment().fromPounds()
        )
    }

    /**
     * Passing the amounts through toString builds each BigDecimal from the printed decimal form,
     * not the exact binary value. The minimum payment is the current payment due in pence,
     * converted to pounds and rounded to two decimals, for example 2567 becomes 25.67. The
     * statement balance uses the non-BNPL balance in pence. The card counts as frozen whenever
     * getFreezeReason returns any reason.
     */
    fun toAccountOverview(acSummary: AccountSummary) = AccountStatus(
        creditLimit = Money(BigDecimal(acSummary.getCreditLimit().toString()), CurrencyUnit.POUNDS),
        balance = Money(BigDecimal(acSummary.getBalanceAmount().toString()), CurrencyUnit.POUNDS),
        currentCycleSpend = Money(BigDecimal(acSummary.getCurrentCycleSpend().toString()), CurrencyUnit.POUNDS),
        cardFrozen = getFreezeReason(acSummary) != null,
        repayment = createDetails(
            acSummary,
            minimumPaymentAmount = (
                acSummary.getCurrentPaymentDue()
                    .penceToPounds().roundToTwoDecimals()
            ).fromPounds(),
            balance = acSummary.getCurrentNonBnplBalance().fromPence()
        )
    )
}
