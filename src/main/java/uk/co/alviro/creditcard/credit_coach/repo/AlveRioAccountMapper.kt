/*
 * Converts a fetched steps-query account into StepsData. Credit levels become a Customer, and each
 * credit-builder entry becomes a CreditBuilder. Missing strings turn into empty ones, and dates
 * pass through unchanged.
 */
package uk.co.alviro.creditcard.credit_coach.repo

import credit.builder.CreditBuilder
import credit.builder.Customer
import credit.builder.Level
import credit.builder.StepDetail
import credit.builder.StepsData
import app.money.CurrencyFormatter
import app.alverio.AlveRioStepsQuery

object AlveRioAccountMapper {

    /**
     * Maps the query account into StepsData. A missing alveRioAction gives empty level and
     * step lists, never null.
     */
    fun toAccountSummary(account: AlveRioStepsQuery.Account): StepsData {

        val customerLevels = account.alveRioAction?.creditLevels?.map {
            // A null list entry or null level still yields a Level, with level 0.
            Level(it?.level ?: 0, it?.createdAt)
        } ?: emptyList()

        val customer = Customer(customerLevels)

        val customerSteps = account.alveRioAction?.creditBuilder?.map {

            // StepDetail is built only when the entry has an action; each of its three text fields
            // falls back to empty.
            val action = if(it?.action == null) null else StepDetail(
                it.action?.callToAction.orEmpty(),
                it.action?.overview.orEmpty(),
                it.action?.detail.orEmpty()
            )

            CreditBuilder(
                it?.createdAt,
                it?.startAt,
                it?.expiryAt,
                it?.id.orEmpty(),
                it?.type.orEmpty(),
                action,
                it?.reason.orEmpty(),
                it?.payment?.let {
                    // Payment text is parsed only when present; otherwise the step's payment is
                    // null.
                    CurrencyFormatter.parseMoney(it)
                }
            )
        }
        return StepsData(customer, customerSteps ?: emptyList())
    }
}
