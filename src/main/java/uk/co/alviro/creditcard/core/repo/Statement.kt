/*
 * Models the kinds of card statement as one sealed hierarchy of immutable data classes. Every
 * variant carries the same six shared values: rate, minimum, statement and balance amounts, direct
 * debit schedule and payment state. Each variant adds only the figures its situation needs.
 * Delinquency groups the troubled-account variants and guarantees each has a due date and a
 * suggested payment. Consumers pick a variant by type, not by checking flags.
 */
package uk.co.alviro.creditcard.core.repo

import java.time.LocalDate
import uk.co.alviro.creditcard.core.base.Money

/**
 * Because the class is sealed, a when over a Statement can be exhaustive without an else branch.
 */
sealed class Statement {
    abstract val apr: Double
    abstract val minimum: Money
    abstract val fullStatement: Money
    abstract val fullBalance: Money
    abstract val directDebit: PaymentSchedule
    abstract val paymentState: PaymentState

    /**
     * Unlike every other variant, this one has no due date at all.
     */
    data class FirstCycle(
        override val apr: Double,
        override val minimum: Money,
        override val fullStatement: Money,
        override val fullBalance: Money,
        override val directDebit: PaymentSchedule,
        override val paymentState: PaymentState,
    ) : Statement()

    /**
     * Due date, boosted payment and recommended extra payment are all nullable here, so callers
     * must handle their absence.
     */
    data class Normal(
        override val apr: Double,
        val due: LocalDate?,
        override val minimum: Money,
        override val fullStatement: Money,
        override val fullBalance: Money,
        override val directDebit: PaymentSchedule,
        override val paymentState: PaymentState,
        val boostedPayment: Money?,
        val recommendedExtraPayment: Money?
    ) : Statement()

    /**
     * A single branch matching Delinquency covers all five subclasses below, and due is non-null
     * for each of them.
     */
    sealed class Delinquency : Statement() {
        abstract val due: LocalDate
        abstract val suggestedPayment: Money

        data class Arrears(
            override val apr: Double,
            override val due: LocalDate,
            val clearArrears: Money,
            override val minimum: Money,
            override val suggestedPayment: Money,
            override val fullStatement: Money,
            override val fullBalance: Money,
            override val directDebit: PaymentSchedule,
            override val paymentState: PaymentState,
        ) : Delinquency()

        /**
         * suggestedPayment is declared in the body, not the constructor, so it is left out of
         * equals, hashCode, toString and copy.
         */
        data class Overdue(
            override val apr: Double,
            override val due: LocalDate,
            val clearOverdue: Money,
            override val minimum: Money,
            override val fullStatement: Money,
            override val fullBalance: Money,
            override val directDebit: PaymentSchedule,
            override val paymentState: PaymentState,
        ) : Delinquency() {
            // The suggested payment for an overdue account is the amount that clears it.
            override val suggestedPayment get() = clearOverdue
        }

        /**
         * The combined clearing amount is supplied by the caller, not computed from
         * clearCreditLimit and clearArrears.
         */
        data class OverCreditLimitAndArrears(
            override val apr: Double,
            override val due: LocalDate,
            val clearCreditLimit: Money,
            val clearArrears: Money,
            val clearArrearsAndCreditLimit: Money,
            override val suggestedPayment: Money,
            override val minimum: Money,
            override val fullStatement: Money,
            override val fullBalance: Money,
            override val directDebit: PaymentSchedule,
            override val paymentState: PaymentState,
        ) : Delinquency()

        data class OverCreditLimitAndOverdue(
            override val apr: Double,
            override val due: LocalDate,
            val clearCreditLimit: Money,
            val clearOverdue: Money,
            val clearOverdueAndCreditLimit: Money,
            override val suggestedPayment: Money,
            override val minimum: Money,
            override val fullStatement: Money,
            override val fullBalance: Money,
            override val directDebit: PaymentSchedule,
            override val paymentState: PaymentState,
        ) : Delinquency()

        /**
         * The plan amount is read once at construction, and copy(planAmount = x) runs the
         * constructor again, so the copy's suggested payment becomes x as well.
         */
        data class PaymentPlan(
            override val apr: Double,
            override val due: LocalDate,
            val planAmount: Money,
            override val minimum: Money,
            override val fullStatement: Money,
            override val fullBalance: Money,
            override val directDebit: PaymentSchedule,
            override val paymentState: PaymentState,
        ) : Delinquency() {
            // On a payment plan the suggested payment is the agreed plan amount.
            override val suggestedPayment = planAmount
        }
    }
}
