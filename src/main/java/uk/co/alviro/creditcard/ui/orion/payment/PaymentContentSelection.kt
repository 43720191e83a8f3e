/*
 * Extension functions on PaymentCalculatorViewModel.ViewState.Content that decide which payment
 * amount applies and whether a given amount equals or falls below one of the state's reference
 * amounts. Four subtypes drive every answer: Ready carries the standard statement amounts,
 * WithPlan carries a Delinquency whose variants expose their own clearing amounts, and Loading and
 * Failed mostly give false or null. The below checks use strict less-than and the selected checks
 * use exact equality, so a payment equal to a reference amount counts as selected but never as
 * below it. withSelection and withActions return a changed copy of the same subtype.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import app.servicing.webview.OneShotValue
import kotlin.reflect.KClass
import uk.co.alviro.creditcard.bip.usecase.InterestItem
import uk.co.alviro.creditcard.core.base.Money
import uk.co.alviro.creditcard.core.repo.Statement.Delinquency
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState.Content.Failed
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState.Content.Loading
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState.Content.Ready
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState.Content.WithPlan

/**
 * Ready uses minimumPaymentAmount, and Loading and Failed give null. For example, with
 * OverCreditLimitAndOverdue, clearCreditLimit 40 and clearOverdue 25 give 25. A tie returns the
 * second amount.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.resolveSelectedPayment(): Money? {
    // The inner when is an expression with no else, so every Delinquency variant needs a branch
    // there, and a new variant will not compile until it gets one. For OverCreditLimitAndArrears,
    // clearCreditLimit 30 and clearArrears 50 give 30.
    return when (this) {
        is Ready -> minimumPaymentAmount
        is WithPlan -> {
            // Where two amounts apply, the smaller one is used
            when (delinquency) {
                is Delinquency.OverCreditLimitAndOverdue ->
                    if (delinquency.clearCreditLimit < delinquency.clearOverdue) delinquency.clearCreditLimit else delinquency.clearOverdue
                is Delinquency.OverCreditLimitAndArrears ->
                    if (delinquency.clearCreditLimit < delinquency.clearArrears) delinquency.clearCreditLimit else delinquency.clearArrears
                is Delinquency.Overdue -> delinquency.clearOverdue
                is Delinquency.Arrears -> delinquency.clearArrears
                is Delinquency.PaymentPlan -> delinquency.planAmount
            }
        }
        else -> null
    }
}

/**
 * Only the two combined delinquencies have a first option, which is the amount that clears both
 * parts. Every other case gives null.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.getFirstOption(): Money? {
    // For OverCreditLimitAndOverdue this returns the combined amount while getSecondOption returns
    // clearOverdue alone, so that variant offers two different options.
    return if (this !is WithPlan) {
        null
    } else when (delinquency) {
        is Delinquency.OverCreditLimitAndOverdue -> delinquency.clearOverdueAndCreditLimit
        is Delinquency.OverCreditLimitAndArrears -> delinquency.clearArrearsAndCreditLimit
        else -> null
    }
}

/**
 * Both overdue variants offer clearOverdue. The arrears variants and PaymentPlan give null.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.getSecondOption(): Money? {
    // Plain Overdue has no first option, so this is the only option these two functions offer for
    // it.
    return if (this !is WithPlan) {
        null
    } else when (delinquency) {
        is Delinquency.OverCreditLimitAndOverdue -> delinquency.clearOverdue
        is Delinquency.Overdue -> delinquency.clearOverdue
        else -> null
    }
}

/**
 * Compares with the delinquency's fullStatement, not Ready's fullStatementAmount. For example,
 * fullStatement 100 and a payment of 99.99 give true.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isBelowQuotedPayment(selectedPayment: Money): Boolean {
    // The comparison is strict, so a payment equal to fullStatement does not count as below.
    // Non-WithPlan states are always false.
    return this is WithPlan && selectedPayment < delinquency.fullStatement
}

/**
 * For example, with boostPaymentAmount 50, a payment of 49 is below it and 50 is not.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isBelowOfferedPayment(selectedPayment: Money): Boolean {
    // Only Ready has boostPaymentAmount, and every other state gives false.
    return this is Ready && selectedPayment < boostPaymentAmount
}

// reversed flips which of the two delinquency amounts must be the smaller one
internal fun PaymentCalculatorViewModel.ViewState.Content.matchesPaymentClassLower(selectedPayment: Money, clazz: KClass<out Delinquency>, reversed: Boolean): Boolean {
    // clazz must name the exact runtime class, because the check is KClass equality. Passing the
    // Delinquency supertype never matches.
    if (this !is WithPlan) return false
    val delinquency = delinquency
    if (delinquency is Delinquency.OverCreditLimitAndOverdue) {
        // Three conditions must all hold: the payment is below the combined amount, clazz is this
        // variant, and the two parts are in the required order. Take clearCreditLimit 40,
        // clearOverdue 25, combined 60 and a payment of 50: without reversed the test needs 40 <
        // 25, which is false; with reversed it needs 25 < 40, which is true. Equal parts fail both
        // ways.
        return selectedPayment < delinquency.clearOverdueAndCreditLimit && clazz == delinquency::class &&
                    if (reversed) delinquency.clearOverdue < delinquency.clearCreditLimit else delinquency.clearCreditLimit < delinquency.clearOverdue
    }
    if (delinquency is Delinquency.OverCreditLimitAndArrears) {
        // The same rule for the arrears variant, with clearArrears in place of clearOverdue and
        // clearArrearsAndCreditLimit as the bound.
        return selectedPayment < delinquency.clearArrearsAndCreditLimit && clazz == delinquency::class &&
                    if (reversed) delinquency.clearArrears < delinquency.clearCreditLimit else delinquency.clearCreditLimit < delinquency.clearArrears
    }
    // Any other WithPlan delinquency gives false.
    return false
}

/**
 * For example, Ready with fullBalanceAmount 300 gives false for a payment of 300 and true for 299.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isBelowDefaultPayment(selectedPayment: Money): Boolean {
    // This when has no else branch, so a new Content subtype will not compile until it gets a
    // branch here. For WithPlan the default is fullBalance, not fullBalanceAmount.
    return when (this) {
        is Loading -> selectedPayment < fullBalanceAmount
        is Ready -> selectedPayment < fullBalanceAmount
        is Failed -> selectedPayment < fullBalanceAmount
        is WithPlan -> selectedPayment < delinquency.fullBalance
    }
}

/**
 * Uses only Ready's fullStatementAmount; unlike isBelowQuotedPayment, it never looks at a
 * delinquency.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isBelowRemainingPayment(selectedPayment: Money): Boolean {
    return this is Ready && selectedPayment < fullStatementAmount
}

// Same as matchesPaymentClassLower, but compares against the larger of the two amounts
internal fun PaymentCalculatorViewModel.ViewState.Content.matchesPaymentClassUpper(selectedPayment: Money, clazz: KClass<out Delinquency>, reversed: Boolean): Boolean {
    // As in matchesPaymentClassLower, any state other than WithPlan gives false.
    if (this !is WithPlan) return false
    val delinquency = delinquency
    if (delinquency is Delinquency.OverCreditLimitAndOverdue) {
        // For example, clearCreditLimit 40 and clearOverdue 25 give max 40. A tie picks
        // clearOverdue, which has the same value.
        val max = if (delinquency.clearCreditLimit > delinquency.clearOverdue) delinquency.clearCreditLimit else delinquency.clearOverdue
        // The bound is the larger part, not the combined amount. With clearCreditLimit 40,
        // clearOverdue 25 and a payment of 30: 30 < 40 holds, so reversed passes because 25 < 40,
        // while the default order fails.
        return selectedPayment < max && clazz == delinquency::class &&
                    if (reversed) delinquency.clearOverdue < delinquency.clearCreditLimit else delinquency.clearCreditLimit < delinquency.clearOverdue
    }
    if (delinquency is Delinquency.OverCreditLimitAndArrears) {
        // On a tie, max is clearArrears, which has the same value. Neither ordering test passes on
        // a tie, so the result is false either way.
        val max = if (delinquency.clearCreditLimit > delinquency.clearArrears) delinquency.clearCreditLimit else delinquency.clearArrears
        return selectedPayment < max && clazz == delinquency::class &&
                    if (reversed) delinquency.clearArrears < delinquency.clearCreditLimit else delinquency.clearCreditLimit < delinquency.clearArrears
    }
    return false
}

/**
 * Loading and Failed are always false. For WithPlan the amount compared is the same one
 * resolveSelectedPayment returns for that delinquency.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isAboveMaximumPayment(selectedPayment: Money): Boolean {
    // Ready compares with minimumPaymentAmount, so a payment under the minimum gives true. The
    // when has no else, so a new Content subtype must add its own branch here.
    return when (this) {
        is Loading -> false
        is Ready -> selectedPayment < minimumPaymentAmount
        is Failed -> false
        is WithPlan -> {
            // The variants are listed in a different order from resolveSelectedPayment, but each
            // uses the same amount. When the two parts are equal, the second one is used: for
            // example, 25 and 25 compare against clearOverdue.
            when (delinquency) {
                is Delinquency.Arrears -> selectedPayment < delinquency.clearArrears
                is Delinquency.PaymentPlan -> selectedPayment < delinquency.planAmount
                is Delinquency.OverCreditLimitAndOverdue -> {
                    if (delinquency.clearCreditLimit < delinquency.clearOverdue) {
                        selectedPayment < delinquency.clearCreditLimit
                    } else {
                        selectedPayment < delinquency.clearOverdue
                    }
                }
                is Delinquency.Overdue -> selectedPayment < delinquency.clearOverdue
                is Delinquency.OverCreditLimitAndArrears -> {
                    if (delinquency.clearCreditLimit < delinquency.clearArrears) {
                        selectedPayment < delinquency.clearCreditLimit
                    } else {
                        selectedPayment < delinquency.clearArrears
                    }
                }
            }
        }
    }
}

internal fun PaymentCalculatorViewModel.ViewState.Content.isBelowDuePayment(selectedPayment: Money): Boolean {
    // A state other than WithPlan gives null here, which fails the type check below. Only plain
    // Overdue counts, not OverCreditLimitAndOverdue.
    val delinquency = (this as? WithPlan)?.delinquency
    return delinquency is Delinquency.Overdue && selectedPayment < delinquency.clearOverdue;
}

/**
 * For example, Arrears with suggestedPayment 80, a payment of 70 and clazz
 * Delinquency.Arrears::class gives true; the same values with Delinquency.Overdue::class give
 * false.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.matchesClassPayment(selectedPayment: Money, clazz: KClass<out Delinquency>): Boolean {
    if (this !is WithPlan) return false
    val delinquency = delinquency
    // Overdue and PaymentPlan always give false. The payment must be strictly below
    // suggestedPayment and clazz must be the exact class.
    return (delinquency is Delinquency.OverCreditLimitAndOverdue ||
            delinquency is Delinquency.OverCreditLimitAndArrears ||
            delinquency is Delinquency.Arrears) && selectedPayment < delinquency.suggestedPayment && clazz == delinquency::class
}

/**
 * This is an exact Money equality, so an amount entered by hand matches only if it is the same
 * value.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isSelectedFromOption(selectedPayment: Money): Boolean {
    // Makes the same test as hasMatchingLimit, but on the amount passed in; both give false
    // outside Ready.
    return this is Ready && selectedPayment == boostPaymentAmount
}

/**
 * This reads the state's own selectedPayment rather than a parameter, so it reflects the stored
 * selection.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.hasMatchingLimit(): Boolean {
    return this is Ready && selectedPayment == boostPaymentAmount
}

internal fun PaymentCalculatorViewModel.ViewState.Content.isSelectedDefault(selectedPayment: Money): Boolean {
    // WithPlan compares with delinquency.fullBalance, the same default isBelowDefaultPayment uses,
    // so a payment equal to it counts as selected and not below.
    return when (this) {
        is Loading -> selectedPayment == fullBalanceAmount
        is Ready -> selectedPayment == fullBalanceAmount
        is Failed -> selectedPayment == fullBalanceAmount
        is WithPlan -> selectedPayment == delinquency.fullBalance
    }
}

internal fun PaymentCalculatorViewModel.ViewState.Content.isDefaultSelected(): Boolean {
    // Unlike isSelectedDefault, this compares with fullBalanceAmount for every subtype, WithPlan
    // included. It uses the state's own selection, not a passed amount.
    return selectedPayment == fullBalanceAmount
}

internal fun PaymentCalculatorViewModel.ViewState.Content.isSelectedRemainder(selectedPayment: Money): Boolean {
    // Pairs with isBelowRemainingPayment: both use fullStatementAmount and answer only for Ready.
    return this is Ready && selectedPayment == fullStatementAmount
}

internal fun PaymentCalculatorViewModel.ViewState.Content.isSelectedSecondary(selectedPayment: Money): Boolean {
    // For Ready, resolveSelectedPayment returns minimumPaymentAmount, so passing that result here
    // always gives true.
    return this is Ready && selectedPayment == minimumPaymentAmount
}

/**
 * This checks the stored selection, while isSelectedTertiary checks the amount passed in.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.hasMatchingTertiary(): Boolean {
    return this is Ready && selectedPayment == recommendedExtraPaymentAmount
}

/**
 * Makes the same test as hasMatchingTertiary, but on the amount passed in.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.isSelectedTertiary(selectedPayment: Money): Boolean {
    return this is Ready && selectedPayment == recommendedExtraPaymentAmount
}

/**
 * This checks the stored selection against fullStatementAmount, and it is true only for Ready.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.hasMatchingRemainder(): Boolean {
    return this is Ready && selectedPayment == fullStatementAmount
}

/**
 * Nothing here recomputes interest, so the caller must supply the interest figures for
 * newSelectedPayment.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.withSelection(
    newSelectedPayment: Money,
    newSelectedPaymentType: PaymentCalculatorViewModel.ViewState.PaymentType,
    newInterest: Money,
    newInterestOver12Months: InterestItem
): PaymentCalculatorViewModel.ViewState.Content {
    // Loading keeps only the new payment and ignores the type and interest arguments. Each branch
    // returns the same subtype it started from.
    return when (this) {
        is Loading -> copy(selectedPayment = newSelectedPayment)
        is Ready -> copy(
            selectedPayment = newSelectedPayment,
            selectedPaymentType = newSelectedPaymentType,
            interest = newInterest,
            interestOver12Months = newInterestOver12Months
        )
        is Failed -> copy(
            selectedPayment = newSelectedPayment,
            selectedPaymentType = newSelectedPaymentType,
            interest = newInterest,
            interestOver12Months = newInterestOver12Months
        )
        is WithPlan -> copy(
            selectedPayment = newSelectedPayment,
            selectedPaymentType = newSelectedPaymentType,
            interest = newInterest,
            interestOver12Months = newInterestOver12Months
        )
    }
}

/**
 * Each default is the current value, so callers pass only the actions that change. copy is reached
 * per subtype through the smart cast in each branch.
 */
internal fun PaymentCalculatorViewModel.ViewState.Content.withActions(
    editDirectDebit: OneShotValue = this.editDirectDebit,
    makePayment: OneShotValue = this.makePayment,
    makeFasterPayment: OneShotValue = this.makeFasterPayment,
    payByCard: OneShotValue = this.payByCard,
    showFasterPaymentInfo: OneShotValue = this.showFasterPaymentInfo,
    editPaymentPlan: OneShotValue = this.editPaymentPlan
): PaymentCalculatorViewModel.ViewState.Content {
    // The when has no else, so a new Content subtype will not compile until it gets its own copy
    // branch. A field left out keeps its old value; for example, withActions(makePayment = v)
    // changes only makePayment.
    return when (this) {
        is Loading -> copy(
            editDirectDebit = editDirectDebit,
            makePayment = makePayment,
            makeFasterPayment = makeFasterPayment,
            payByCard = payByCard,
            showFasterPaymentInfo = showFasterPaymentInfo,
            editPaymentPlan = editPaymentPlan
        )
        is Ready -> copy(
            editDirectDebit = editDirectDebit,
            makePayment = makePayment,
            makeFasterPayment = makeFasterPayment,
            payByCard = payByCard,
            showFasterPaymentInfo = showFasterPaymentInfo,
            editPaymentPlan = editPaymentPlan
        )
        is Failed -> copy(
            editDirectDebit = editDirectDebit,
            makePayment = makePayment,
            makeFasterPayment = makeFasterPayment,
            payByCard = payByCard,
            showFasterPaymentInfo = showFasterPaymentInfo,
            editPaymentPlan = editPaymentPlan
        )
        is WithPlan -> copy(
            editDirectDebit = editDirectDebit,
            makePayment = makePayment,
            makeFasterPayment = makeFasterPayment,
            payByCard = payByCard,
            showFasterPaymentInfo = showFasterPaymentInfo,
            editPaymentPlan = editPaymentPlan
        )
    }
}
