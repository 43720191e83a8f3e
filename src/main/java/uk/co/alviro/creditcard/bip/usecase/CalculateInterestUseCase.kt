/*
 * Works out the interest figures for a proposed payment against the account's current statement.
 * calculateInterest turns the account into a Statement through getRepaymentInfoUseCase, then
 * buildInterestResult produces two figures. One is next month's interest. The other is either the
 * total interest or the interest saved, chosen by comparing the payment with the statement
 * minimum. Money values are passed to InterestCalculator as pound doubles and converted back with
 * fromPounds.
 */
package uk.co.alviro.creditcard.bip.usecase

import app.interest.InterestCalculator
import app.model.AccountSummary
import java.math.BigDecimal
import java.math.RoundingMode
import logging.AppLogger
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.repo.Statement

class CalculateInterestUseCase(
    private val paymentCalculator: InterestCalculator,
    private val getRepaymentInfoUseCase: GetInterestUseCase
) {
    suspend fun calculateInterest(
        account: AccountSummary,
        payment: Money
    ): Interest {

        val repayment = getRepaymentInfoUseCase.map(account)

        return buildInterestResult(payment, repayment)
    }

    private fun calculateOutstandingInterest(
        repayment: Statement,
        payment: Money
    ): Money {
        var totalInterest = 0.0

        // if payment is against full statement we don't need to calculate anything since we already know there
        // won't be any interest
        if (payment.toPounds().toDouble() < repayment.fullStatement.toPounds().toDouble()) {
            totalInterest = paymentCalculator.nextMonthInterest(
                repayment.fullStatement.toPounds().toDouble(),
                repayment.apr,
                payment.toPounds().toDouble()
            )
        }

        return totalInterest.fromPounds()
    }

    private fun calculateInterestAmount(
        isOver12Months: Boolean,
        repayment: Statement,
        payment: Money
    ): InterestItem {
        val totalAmount = paymentCalculator.totalPaid(
            repayment.fullStatement.toPounds().toDouble(),
            repayment.apr,
            payment.toPounds().toDouble()
        )
        // A payment at or below the minimum reports the total paid, rounded up to the penny, so
        // 123.451 becomes 123.46.
        val interestItem = if (isOver12Months) {
            InterestItem.TotalInterest(
                (totalAmount.toBigDecimal().setScale(2, RoundingMode.UP)).fromPounds()
            )
        } else {
            val totalPayable = paymentCalculator.interestOnBalance(
                repayment.fullStatement.toPounds().toDouble(),
                repayment.apr
            )
            // The saving is totalPaid for this payment minus interestOnBalance. For example,
            // 110.00 minus 130.00 gives -20.00, which is reported as 20.00 saved.
            val interest = totalAmount.toBigDecimal().minus(totalPayable.toBigDecimal())
            // This only logs the case; abs below still makes a positive difference into a
            // non-negative saving.
            if (BigDecimal.ZERO < interest) {
                AppLogger.tree.warning("We wouldn't expect to get into this path with a positive difference")
            }

            InterestItem.InterestSaved(
                interest.abs().setScale(2, RoundingMode.UP).fromPounds()
            )
        }

        return interestItem
    }

    fun buildInterestResult(
        payment: Money,
        repayment: Statement
    ): Interest {
        // Decides the branch: with a minimum of 25.00, a payment of 25.00 gives compareTo 0 and so
        // true, while 30.00 gives false.
        val isOver12Months = payment.toPounds().compareTo(repayment.minimum.toPounds()) <= 0
        val interestItem = calculateInterestAmount(isOver12Months, repayment, payment)
        AppLogger.tree.debug("Should show total interest over 12 months: $isOver12Months")

        val interest = Interest(
            amount = calculateOutstandingInterest(repayment, payment),
            interestItem
        )
        AppLogger.tree.debug("Calculated interest: $interest")

        return interest
    }
}
