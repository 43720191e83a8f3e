/*
 * Renders AccountSummaryScreen with the same account figures, payment banner and three
 * notifications as AccountSummaryLambda2, but with no transaction data supplied. Each of its ten
 * callbacks is an AccountSummaryLambda3_ object whose invoke does nothing, so no user action
 * changes the screen.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.runtime.Composable

import app.model.BannerNotification

/**
 * transactionItems and isFilterApplied are left out, so AccountSummaryState falls back to its
 * declared defaults for both. isLoading and isRefreshing are passed as false explicitly, and all
 * values are rebuilt on each recomposition.
 */
internal val AccountSummaryLambda3: @Composable () -> Unit = {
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
    val notifications =
        listOf(
            BannerNotification("123", "Start building better credit", "Banner content 1", true, 1, null),
            BannerNotification("234", "Start building better credit", "Banner content 2", false, 2, null),
            BannerNotification("234", "Start building better credit", null, false, 2, null),
        )
    AccountSummaryScreen(
        state =
            AccountSummaryState(
                isLoading = false,
                isRefreshing = false,
                accountDetailsData = accountDetails,
                banner = banner,
                notifications = notifications,
            ),
        onAction = AccountSummaryLambda3_1,
        onLinkClick = AccountSummaryLambda3_2,
        onCreditMonitoringActionClick = AccountSummaryLambda3_3,
        onTransactionClick = AccountSummaryLambda3_4,
        onManageOffer = AccountSummaryLambda3_5,
        onClearOffer = AccountSummaryLambda3_6,
        onRefresh = AccountSummaryLambda3_7,
        onTransactionsPullToRefresh = AccountSummaryLambda3_8,
        onApplyFilter = AccountSummaryLambda3_9,
        onApplySortBy = AccountSummaryLambda3_10,
    )
}
