/*
 * Turns statement data into flat lists of ListItemTransactions rows, each tagged with a view type.
 * buildStatementHeader yields one summary row, and groupByDate puts a date header before each run
 * of same-day transactions. buildSectionedTransactions splits unstatemented transactions into an
 * optional total row, a pending section and non-pending rows grouped by day. The object keeps no
 * state: each builder returns a new list, while addTotalItem appends to the list it is given.
 */
package statement.items

import app.model.StatementSummary
import app.util.ComparisonUtils
import transactions.ListItemTransactions
import transactions.TransactionGroupData
import transactions.TransactionsItems
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import resources.ResourcesHelper
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.utils.formatDayMonth
import uk.co.alviro.creditcard.feature_transactions.TransactionsStringIds

// Item view types: 0 = section/date header, 1 = transaction, 2 = total/statement header
object StatementListBuilder {

    /**
     * Appends one total row whose amount is pending plus confirmed, so 12.5 and 15.0 give 27.5.
     * The row label comes from totalHeader, while the group data carries totalTitle.
     */
    fun addTotalItem(
        pendingAmount: Double,
        confirmedAmount: Double,
        resourcesHelper: ResourcesHelper,
        itemList: MutableList<ListItemTransactions>
    ) {
        // The fifth argument, true, is the current-month flag. The trailing nulls leave unset the
        // fees, balance and payment fields that buildStatementHeader fills.
        val transactionGroupData = TransactionGroupData(
            pendingAmount + confirmedAmount,
            resourcesHelper.getString(TransactionsStringIds.totalTitle),
            confirmedAmount,
            pendingAmount,
            true,
            null,
            null,
            null,
            null
        )
        val transactionsItems =
            TransactionsItems(transactionsData = null, transactionGroupData)

        itemList.add(
            ListItemTransactions(
                transactionsItems,
                resourcesHelper.getString(TransactionsStringIds.totalHeader),
                2
            )
        )
    }

    /**
     * Returns a one-row list. The statement period label, built from the start and statement
     * day-month strings, serves as both the group title and the row label.
     */
    fun buildStatementHeader(
        resourcesHelper: ResourcesHelper,
        statementDateInfo: StatementDateInfo,
        monthOverview: StatementSummary,
    ): List<ListItemTransactions> {

        val listItem = mutableListOf<ListItemTransactions>()

        val statementPeriodLabel = resourcesHelper.getFormattedString(
            TransactionsStringIds.statementPeriod,
            statementDateInfo.startDateDayMonth,
            statementDateInfo.statementDateDayMonth
        )
        // newTransactionsAndCharges fills both the amount and transactionsFees. The confirmed and
        // pending amounts stay null here, since addTotalItem is where those are set.
        val transactionGroupData: TransactionGroupData = TransactionGroupData(
            monthOverview.newTransactionsAndCharges,
            statementPeriodLabel,
            null,
            null,
            isCurrentMonth = false,
            transactionsFees = monthOverview.newTransactionsAndCharges,
            balance = monthOverview.statementBalance,
            previousBalance = monthOverview.previousStatementBalance,
            paymentCredit = monthOverview.paymentsAndCreditsAsDebit
        )

        val transactionsItems: TransactionsItems =
            TransactionsItems(transactionsData = null, transactionGroupData)

        listItem.add(
            ListItemTransactions(transactionsItems, statementPeriodLabel, 2)
        )

        return listItem
    }

    /**
     * Adds a header row whenever a transaction's parsed date differs from the previous row's date.
     * The input must therefore already be grouped by date, or the same day gets several headers.
     */
    fun groupByDate(listTransaction: List<StatementTransaction>): List<ListItemTransactions> {
        val listItem = mutableListOf<ListItemTransactions>()
        var currentDateStr: LocalDate? = null
        listTransaction.forEach { statementTransactionData ->
            val date: LocalDate = parseDate(statementTransactionData.date)
            if (currentDateStr != date) {
                currentDateStr = date
                listItem.add(
                    ListItemTransactions(null, date.formatDayMonth(), 0)
                )
            }
            listItem.add(
                ListItemTransactions(
                    TransactionsItems(statementTransactionData, null),
                    date.formatDayMonth(),
                    1
                )
            )
        }
        return listItem
    }

    /**
     * Accepts a plain ISO date or an ISO offset date-time, whose own offset decides the local
     * date. Anything else falls back to 1 January 1970 instead of throwing, so such rows group
     * under that day.
     */
    private fun parseDate(date: String): LocalDate {
        return try {
            LocalDate.parse(date)
        } catch (e: DateTimeParseException) {
            try {
                OffsetDateTime.parse(date).toLocalDate()
            } catch (e: DateTimeParseException) {
                LocalDate.of(1970, 1, 1) // If fail
            }
        }
    }

    /**
     * Returns an empty list for empty input. Otherwise the list holds, in order, a total row
     * (unless hideTotal is set), the pending section, then the non-pending rows by day.
     */
    fun buildSectionedTransactions(
        resourcesHelper: ResourcesHelper,
        unStatementedTransactions: List<StatementTransaction>,
        hideTotal: Boolean,
    ): List<ListItemTransactions> {
        val listItem = mutableListOf<ListItemTransactions>()
        if (unStatementedTransactions.isEmpty()) {
            return listItem
        }
        // Each of the three lists is sorted by calling compareDates as (b, a), which reverses that
        // function's order.
        val pentingTransactions = unStatementedTransactions.filter {
            it.category == TransactionCategory.PENDING
        }.sortedWith { a, b -> ComparisonUtils.compareDates(b.date, a.date) }
        var pendingAmount = 0.0
        // Only positive pending amounts count: 12.5 and -3.0 give 12.5. confirmedAmount keeps
        // signs, so 20.0 and -5.0 give 15.0.
        pentingTransactions.forEach {
            pendingAmount += if (it.amount > 0) it.amount else 0.0
        }

        val confirmedTransactions =
            unStatementedTransactions.filter { it.category == TransactionCategory.TRANSACTION || it.category == TransactionCategory.FEE }
                .sortedWith { a, b -> ComparisonUtils.compareDates(b.date, a.date) }
        var confirmedAmount = 0.0
        confirmedTransactions.forEach {
            confirmedAmount += it.amount
        }
        // Every non-pending category lands here, so TRANSACTION and FEE rows feed the confirmed
        // sum and also appear in these dated rows.
        val paymentsTransactions = unStatementedTransactions.filter {
            it.category != TransactionCategory.PENDING
        }.sortedWith { a, b -> ComparisonUtils.compareDates(b.date, a.date) }

        if (!hideTotal) {
            // Every transaction is either pending or in paymentsTransactions, so this check holds
            // whenever the input is non-empty, which the early return already ensures.
            if (confirmedTransactions.isNotEmpty() || pentingTransactions.isNotEmpty() || paymentsTransactions.isNotEmpty()) {
                addTotalItem(pendingAmount, confirmedAmount, resourcesHelper, listItem)
            }
        }

        if (pentingTransactions.isNotEmpty()) {
            // All pending rows share this one label instead of a date, so they stay under a single
            // heading whatever their dates.
            var pendingLabel = resourcesHelper.getString(TransactionsStringIds.pendingHeader)
            listItem.add(ListItemTransactions(null, pendingLabel, 0))
            pentingTransactions.forEach { statementTransactionData ->

                listItem.add(
                    ListItemTransactions(
                        TransactionsItems(statementTransactionData, null),
                        pendingLabel,
                        1
                    )
                )
            }
        }

        // Build non-pending transactions grouped by date
        var currentDateStr: String? = null
        // currentDateStr tracks labels, not dates, so consecutive rows from today or yesterday
        // share one header, and only a change of label starts a new header.
        paymentsTransactions.forEach { transaction: StatementTransaction ->
            val transactionDate = parseDate(transaction.date)

            // Today is re-read from the system clock in the default zone for each row, so a run
            // that crosses midnight may label rows against different days.
            val today = LocalDate.now()
            val yesterday = today.minus(1L, ChronoUnit.DAYS)

            val dateLabel = when (transactionDate) {
                today -> resourcesHelper.getString(TransactionsStringIds.today)
                yesterday -> resourcesHelper.getString(TransactionsStringIds.yesterday)
                else -> transactionDate.formatDayMonth()
            }

            if (dateLabel != currentDateStr) {
                currentDateStr = dateLabel
                listItem.add(ListItemTransactions(null, dateLabel, 0))
            }

            listItem.add(
                ListItemTransactions(
                    TransactionsItems(transaction, null),
                    dateLabel,
                    1
                )
            )

        }

        return listItem
    }

}
