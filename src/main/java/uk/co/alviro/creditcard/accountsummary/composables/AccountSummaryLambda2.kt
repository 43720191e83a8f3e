/*
 * Renders AccountSummaryScreen from one fixed AccountSummaryState: £200.00 total and available
 * credit, £400.00 available cash, a used-credit threshold of 0.5, a visible payment banner with a
 * £25.00 minimum, three banner notifications, and six transactions in three groups with
 * isFilterApplied set to true. Each screen callback is a separate object, AccountSummaryLambda2_1
 * to AccountSummaryLambda2_10. Of those shown, the objects passed as onRefresh,
 * onTransactionsPullToRefresh and onApplyFilter return at once, so those actions never change what
 * is drawn. Every value is built in the composable body without remember, so each recomposition
 * builds it again.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.runtime.Composable

import app.model.BannerNotification

import transactions.TransactionItemInfo

import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.model.data.StatementTransaction

/**
 * mapOf keeps insertion order, so anything that iterates transactionItems sees Pending first, with
 * one item, then the two dated groups, with three and two items. Between them the groups cover the
 * PENDING, CREDIT, TRANSACTION and FEE categories, and every item has
 * shouldShowToTransactionDetails set to true. Each Transaction call names its first four arguments
 * in their declared positions, because Kotlin only lets the positional values after them (three
 * nulls, false, null) fill slots five to nine when the named ones come first in order. Moving a
 * named argument breaks compilation. Each BannerNotification takes six positional values, and the
 * third passes null for its body text.
 */
internal val AccountSummaryLambda2: @Composable () -> Unit = {
    val accountDetails =
        AccountDetailsData(
            totalCredit = "£200.00",
            availableCredit = "£200.00",
            availableCash = "£400.00",
            usedCreditThreshold = 0.5f,
        )
    val banner =
        BrimeDexData(
            showBanner = true,
            minPayment = "£25.00",
            dueDate = "Tue, 23 May",
        )
    val offers =
        listOf(
            BannerNotification("123", "Start building better credit", "Banner content 1", true, 1, null),
            BannerNotification("234", "Start building better credit", "Banner content 2", false, 2, null),
            BannerNotification("234", "Start building better credit", null, false, 2, null),
        )
    AccountSummaryScreen(
        state =
            AccountSummaryState(
                transactionItems =
                    mapOf(
                        "Pending" to
                            listOf(
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.PENDING,
                                                description = "Coffee purchase",
                                                amount = 2.99,
                                                date = "2023-07-12",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                            ),
                        "Wed, 12 Jul" to
                            listOf(
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.CREDIT,
                                                description = "Credit",
                                                amount = 100.0,
                                                date = "2023-07-12",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.TRANSACTION,
                                                description = "Coffee purchase",
                                                amount = 2.99,
                                                date = "2023-07-12",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.TRANSACTION,
                                                description = "Food purchase",
                                                amount = 6.99,
                                                date = "2023-07-12",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                            ),
                        "Tue, 11 Jul" to
                            listOf(
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.TRANSACTION,
                                                description = "Book purchase",
                                                amount = 10.99,
                                                date = "2023-07-11",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                                TransactionItemInfo(
                                    transaction =
                                        StatementTransaction(
                                            Transaction(
                                                category = TransactionCategory.FEE,
                                                description = "Fee",
                                                amount = 12.0,
                                                date = "2023-07-11",
                                                null,
                                                null,
                                                null,
                                                false,
                                                null,
                                            ),
                                        ),
                                    shouldShowToTransactionDetails = true,
                                ),
                            ),
                    ),
                isFilterApplied = true,
                isLoading = false,
                isRefreshing = false,
                accountDetailsData = accountDetails,
                banner = banner,
                notifications = offers,
            ),
        onAction = AccountSummaryLambda2_1,
        onLinkClick = AccountSummaryLambda2_2,
        onCreditMonitoringActionClick = AccountSummaryLambda2_3,
        onTransactionClick = AccountSummaryLambda2_4,
        onManageOffer = AccountSummaryLambda2_5,
        onClearOffer = AccountSummaryLambda2_6,
        onRefresh = AccountSummaryLambda2_7,
        onTransactionsPullToRefresh = AccountSummaryLambda2_8,
        onApplyFilter = AccountSummaryLambda2_9,
        onApplySortBy = AccountSummaryLambda2_10,
    )
}
