/*
 * Builds the text that PaymentCalculatorFragment shows for the selected payment type, and formats
 * dates for that text. getDetailsText picks a details string from the view state's
 * selectedPaymentType and, for several types, the statement's delinquency kind. It fills in either
 * the payment due date or a pound amount taken from the state's payment options. getStatusMessages
 * returns a title and a body, where the body is sometimes a string resource id and sometimes an
 * already formatted string, and the payment state is checked before the payment type. The date
 * helpers build day-with-ordinal, dd/MM/yy and day-month forms, taking month names from
 * RegionalFormats.locale.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import app.core2.RegionalFormats
import logging.AppLogger
import uk.co.alviro.creditcard.core.repo.PaymentState
import uk.co.alviro.creditcard.core.repo.Statement
import uk.co.alviro.creditcard.core.utils.toCurrencySpannable
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

/**
 * Returns null only for payment types that have no branch here, after logging them. Some
 * combinations of type and delinquency throw IllegalStateException instead.
 */
fun PaymentCalculatorFragment.getDetailsText(state: ViewState.Content.WithPlan): String? {
    // Inside with(state), selectedPaymentType, paymentDue and delinquency are read from the
    // WithPlan state, so callers must pass one that carries a plan.
    return with(state) {
        when (selectedPaymentType) {
            ViewState.PaymentType.OVERDUE_AND_LIMIT ->
                getString(
                    app.b2b.R.string.overdue_and_limit_details,
                    paymentDue.formatOrdinalDate()
                )

            ViewState.PaymentType.ARREARS_AND_LIMIT ->
                getString(
                    app.b2b.R.string.arrears_and_limit_details,
                    paymentDue.formatOrdinalDate()
                )

            // LIMIT only has text for the two over-limit delinquencies. Overdue, Arrears or
            // PaymentPlan reaching this branch throws.
            ViewState.PaymentType.LIMIT -> when (delinquency) {
                is Statement.Delinquency.OverCreditLimitAndOverdue ->
                    getString(
                        app.b2b.R.string.overlimit_and_overdue_payment_option_details
                    )
                is Statement.Delinquency.OverCreditLimitAndArrears ->
                    getString(
                        app.b2b.R.string.overlimit_and_arrears_details
                    )
                else -> throw IllegalStateException()
            }

            // This inner when has no else branch, so its branches must cover every Delinquency
            // type, and a new type needs its own branch here. Arrears uses the numeric short date,
            // while the over-limit cases use the ordinal date.
            ViewState.PaymentType.SUGGESTED -> when (delinquency) {
                is Statement.Delinquency.OverCreditLimitAndOverdue ->
                    getString(
                        app.b2b.R.string.over_limit_and_overdue_suggested_details,
                        paymentDue.formatOrdinalDate()
                    )
                is Statement.Delinquency.Overdue ->
                    getString(
                        app.b2b.R.string.suggested_details
                    )
                is Statement.Delinquency.OverCreditLimitAndArrears ->
                    getString(
                        app.b2b.R.string.over_limit_and_arrears_suggested_details,
                        paymentDue.formatOrdinalDate()
                    )
                is Statement.Delinquency.Arrears ->
                    getString(
                        app.b2b.R.string.arrears_suggested_details,
                        paymentDue.formatShortDate()
                    )
                is Statement.Delinquency.PaymentPlan ->
                    getString(
                        app.b2b.R.string.payment_plan_suggested_details
                    )
            }

            // The amount inserted differs by delinquency: resolveSelectedPayment for
            // OverCreditLimitAndOverdue and Arrears, getFirstOption for OverCreditLimitAndArrears,
            // and getSecondOption for Overdue. Each amount goes through toPounds and
            // toCurrencySpannable, and a null at any step is passed on as the format argument.
            ViewState.PaymentType.BELOW_MIN ->
                when (delinquency) {
                    is Statement.Delinquency.OverCreditLimitAndOverdue ->
                        getString(
                            app.b2b.R.string.overlimit_and_overdue_below_min_details,
                            state.resolveSelectedPayment()
                                ?.toPounds()?.toCurrencySpannable()
                        )
                    is Statement.Delinquency.OverCreditLimitAndArrears ->
                        getString(
                            app.b2b.R.string.overlimit_and_arrears_below_min_details,
                            state.getFirstOption()
                                ?.toPounds()?.toCurrencySpannable()
                        )
                    is Statement.Delinquency.Overdue ->
                        getString(
                            app.b2b.R.string.below_min_details,
                            state.getSecondOption()
                                ?.toPounds()?.toCurrencySpannable()
                        )
                    is Statement.Delinquency.Arrears ->
                        getString(
                            app.b2b.R.string.arrears_below_min_details,
                            state.resolveSelectedPayment()
                                ?.toPounds()?.toCurrencySpannable()
                        )
                    is Statement.Delinquency.PaymentPlan ->
                        getString(
                            app.b2b.R.string.payment_plan_below_min_details
                        )
                }

            // OVERDUE reuses the generic suggested details for every delinquency except
            // OverCreditLimitAndArrears, which has its own text.
            ViewState.PaymentType.OVERDUE ->
                when (delinquency) {
                    is Statement.Delinquency.OverCreditLimitAndArrears ->
                        getString(app.b2b.R.string.overdue_and_arrears_details)
                    else ->
                        getString(app.b2b.R.string.suggested_details)
                }

            // ARREARS picks the over-limit wording only for OverCreditLimitAndArrears, and the
            // plain arrears wording for any other delinquency.
            ViewState.PaymentType.ARREARS ->
                when (delinquency) {
                    is Statement.Delinquency.OverCreditLimitAndArrears ->
                        getString(app.b2b.R.string.overlimit_and_arrears_above_suggested_details)
                    else -> getString(app.b2b.R.string.arrears_above_suggested_details)
                }

            else -> {
                // Any payment type without a branch above, such as MIN or ALL, lands here, so
                // getDetailsText returns null rather than throwing.
                AppLogger.error("Cannot show details for: $selectedPaymentType")
                null
            }
        }
    }
}

/**
 * Produces the day number with an English ordinal suffix, then the short month name, so day 22
 * gives "22nd" followed by the month abbreviation. Only the month name follows
 * RegionalFormats.locale, and the suffix is always English.
 */
fun ZonedDateTime.formatOrdinalDate(): String {
    val day = this.dayOfMonth
    val month = this.month.getDisplayName(TextStyle.SHORT, RegionalFormats.locale)

    return "$day${ordinalSuffix(day)} $month"
}

/**
 * The 11..13 check must come first so those days get "th" instead of "st", "nd" or "rd". With that
 * check in place, 11 gives "th", 21 gives "st" (21 % 10 == 1), 22 gives "nd", 23 gives "rd" and 30
 * gives "th".
 */
private fun ordinalSuffix(day: Int): String {
    return when {
        day in 11..13 -> "th"
        day % 10 == 1 -> "st"
        day % 10 == 2 -> "nd"
        day % 10 == 3 -> "rd"
        else -> "th"
    }
}

private fun ZonedDateTime.formatShortDate(): String {
    // A single-digit day or month is zero-padded and the year keeps only its last two digits. The
    // pattern has no month names, so the output does not depend on the locale.
    val fmt = DateTimeFormatter.ofPattern("dd/MM/yy")
    return fmt.format(this)
}

/**
 * Matches formatOrdinalDate without the ordinal suffix: the plain day number, a space, and the
 * locale's short month name.
 */
fun ZonedDateTime.formatDayAndMonth(): String {
    val day = this.dayOfMonth
    val month = this.month.getDisplayName(TextStyle.SHORT, RegionalFormats.locale)

    return "$day $month"
}

/**
 * The first value of the pair is always a resolved string. The second is an Int resource id in
 * most branches, but a formatted String for BELOW_MIN with a WithPlan state, and empty strings for
 * FIRST_CYCLE, so callers must handle both types. Payment types without a branch throw
 * IllegalArgumentException.
 */
fun PaymentCalculatorFragment.getStatusMessages(state: ViewState.Content): Pair<String, Any> {
    // Handle payment states first
    return when (state.paymentState) {
        // These two payment states return their own title and body whatever payment type is
        // selected.
        PaymentState.STATEMENT_PART_PAID ->
            getString(app.b2b.R.string.partial_payment_title) to app.b2b.R.string.partial_payment_body

        PaymentState.STATEMENT_PAID_WITH_REMAINING_BALANCE ->
            getString(app.b2b.R.string.carried_forward_title) to app.b2b.R.string.carried_forward_body

        else ->
            when (state.selectedPaymentType) {
                // LIMIT needs a WithPlan state with one of the two over-limit delinquencies. A
                // state without a plan, or any other delinquency, throws IllegalStateException.
                ViewState.PaymentType.LIMIT -> when (state) {
                    is ViewState.Content.WithPlan -> when (state.delinquency) {
                        is Statement.Delinquency.OverCreditLimitAndOverdue ->
                            getString(app.b2b.R.string.overlimit_and_overdue) to app.b2b.R.string.overlimit_and_overdue_details
                        is Statement.Delinquency.OverCreditLimitAndArrears ->
                            getString(app.b2b.R.string.overlimit_and_arrears) to app.b2b.R.string.overlimit_and_arrears_body
                        else -> throw IllegalStateException()
                    }
                    else -> throw IllegalStateException()
                }
                // OVERDUE gets a single title and body whatever the state's class or delinquency.
                ViewState.PaymentType.OVERDUE ->
                    getString(app.b2b.R.string.overdue_and_above_suggested) to app.b2b.R.string.overdue_and_above_suggested_details
                // ARREARS needs a WithPlan state whose delinquency is OverCreditLimitAndArrears or
                // Arrears, and throws for anything else.
                ViewState.PaymentType.ARREARS -> when (state) {
                    is ViewState.Content.WithPlan -> when (state.delinquency) {
                        is Statement.Delinquency.OverCreditLimitAndArrears ->
                            getString(app.b2b.R.string.arrears_over_limit) to app.b2b.R.string.over_limit_and_arrears_suggested
                        is Statement.Delinquency.Arrears ->
                            getString(app.b2b.R.string.arrears) to app.b2b.R.string.arrears_suggested
                        else -> throw IllegalStateException()
                    }
                    else -> throw IllegalStateException()
                }
                // ARREARS_AND_LIMIT and OVERDUE_AND_LIMIT each map straight to one title and one
                // body resource, with no state or delinquency check.
                ViewState.PaymentType.ARREARS_AND_LIMIT ->
                    getString(app.b2b.R.string.overlimit_and_arrears_title) to app.b2b.R.string.over_limit_and_arrears_details
                ViewState.PaymentType.OVERDUE_AND_LIMIT ->
                    getString(app.b2b.R.string.overdue_and_limit_title) to app.b2b.R.string.over_limit_and_overdue_details
                // With a plan, the body is formatted here because it embeds a pound amount chosen
                // per delinquency, the same way getDetailsText chooses it. Without a plan, a
                // generic title and a resource id are returned.
                ViewState.PaymentType.BELOW_MIN -> when (state) {
                    is ViewState.Content.WithPlan -> when (state.delinquency) {
                        is Statement.Delinquency.OverCreditLimitAndOverdue ->
                            getString(app.b2b.R.string.below_min_and_over_limit_and_overdue) to getString(
                                app.b2b.R.string.below_min_and_over_limit_and_overdue_details,
                                state.resolveSelectedPayment()
                                    ?.toPounds()?.toCurrencySpannable()
                            )
                        is Statement.Delinquency.OverCreditLimitAndArrears ->
                            getString(app.b2b.R.string.beneath_minimum) to getString(
                                app.b2b.R.string.below_min_and_over_limit_and_arrears_details,
                                state.getFirstOption()
                                    ?.toPounds()?.toCurrencySpannable()
                            )
                        is Statement.Delinquency.Overdue ->
                            getString(app.b2b.R.string.below_min_and_overdue) to getString(
                                app.b2b.R.string.below_min_and_overdue_details,
                                state.getSecondOption()
                                    ?.toPounds()?.toCurrencySpannable()
                            )
                        is Statement.Delinquency.Arrears ->
                            getString(app.b2b.R.string.below_min_and_arrears) to getString(
                                app.b2b.R.string.below_min_and_arrears_details,
                                state.resolveSelectedPayment()
                                    ?.toPounds()?.toCurrencySpannable()
                            )
                        is Statement.Delinquency.PaymentPlan ->
                            getString(app.b2b.R.string.below_minimum_title_pp) to getString(
                                app.b2b.R.string.below_minimum_body_pp
                            )
                    }
                    else -> getString(app.b2b.R.string.below_or_above_minimum) to app.b2b.R.string.below_minimum_details
                }
                // MIN returns a fixed minimum-payment title and body resource.
                ViewState.PaymentType.MIN ->
                    getString(app.b2b.R.string.minimum) to app.b2b.R.string.details_min_pay
                // With a plan, the title and body follow the delinquency. Without one, the generic
                // suggested-pay title and body are used.
                ViewState.PaymentType.SUGGESTED -> when (state) {
                    is ViewState.Content.WithPlan -> when (state.delinquency) {
                        is Statement.Delinquency.OverCreditLimitAndOverdue ->
                            getString(app.b2b.R.string.over_limit_and_overdue_suggested_title) to app.b2b.R.string.over_limit_and_overdue_suggested_body
                        is Statement.Delinquency.OverCreditLimitAndArrears ->
                            getString(app.b2b.R.string.over_limit_and_arrears_title) to app.b2b.R.string.over_limit_and_arrears_details_suggested
                        is Statement.Delinquency.Overdue ->
                            getString(app.b2b.R.string.suggested_pay_overdue) to app.b2b.R.string.details_suggested_pay_overdue
                        is Statement.Delinquency.Arrears ->
                            getString(app.b2b.R.string.arrears_suggested_title) to app.b2b.R.string.arrears_suggested_body
                        is Statement.Delinquency.PaymentPlan ->
                            getString(app.b2b.R.string.payment_plan_suggested_title) to app.b2b.R.string.payment_plan_suggested_body
                    }
                    else -> getString(app.b2b.R.string.suggested_pay) to app.b2b.R.string.details_suggested_pay
                }
                // FIRST_CYCLE yields an empty title and an empty body, not resource text.
                ViewState.PaymentType.FIRST_CYCLE ->
                    "" to ""
                // ABOVE_SUGGESTED uses the same resource for both title and body, and ABOVE_MIN
                // below returns exactly the same pair.
                ViewState.PaymentType.ABOVE_SUGGESTED ->
                    getString(app.b2b.R.string.details_above_suggested) to app.b2b.R.string.details_above_suggested
                ViewState.PaymentType.ABOVE_MIN ->
                    getString(app.b2b.R.string.details_above_suggested) to app.b2b.R.string.details_above_suggested
                // RECOMMENDED, FULL_STATEMENT, ABOVE_FULL_STATEMENT and ALL each map to one fixed
                // title and body resource pair.
                ViewState.PaymentType.RECOMMENDED ->
                    getString(app.b2b.R.string.recommended_statement) to app.b2b.R.string.recommended_statement_under_limit_details
                ViewState.PaymentType.FULL_STATEMENT ->
                    getString(app.b2b.R.string.recommended_full_statement) to app.b2b.R.string.details_full_statement
                ViewState.PaymentType.ABOVE_FULL_STATEMENT ->
                    getString(app.b2b.R.string.over_or_same_as_full_statement) to app.b2b.R.string.details_over_or_same_as_full_statement
                ViewState.PaymentType.ALL ->
                    getString(app.b2b.R.string.details_all) to app.b2b.R.string.details_all_pay
                else -> throw IllegalArgumentException(state.selectedPaymentType.toString())
            }
    }
}
