/*
 * Holds fixed Compose content lambdas that render the account summary and a list message with
 * hard-coded data. Each lambda in ComposableSingletons builds an AccountSummaryState and passes it
 * to AccountSummaryCommon along with callbacks that do nothing. The three states differ only in
 * amount formatting, banners and error fields. AccountSummaryScreenSingletons holds one lambda
 * that runs in a lazy list item scope and draws a centred message from string and colour
 * resources. No state is shared between the lambdas, so each can be invoked on its own in any
 * order.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.BannerNotification
import uk.co.alviro.creditcard.accountsummary.R
import uk.co.alviro.library_compose_widgets.theme.textColor

/**
 * Every lambda here calls the same AccountSummaryCommon, so a change to that function's parameter
 * list affects all three at once.
 */
internal object ComposableSingletons {

    /**
     * Amounts are plain strings with one decimal place, such as "100.1" and "3000.1". The ten
     * trailing lambdas bind by position to AccountSummaryCommon's callback parameters, so their
     * order must match that function. The third lambda takes two arguments and ignores both.
     */
    val lambda1: @Composable () -> Unit = {
        AccountSummaryCommon(
            AccountSummaryState(
                isLoading = false,
                isRefreshing = false,
                canMakePayment = true,
                brimeDex = BrimeDexData(true, "100.1", "23/01/2023"),
                loadMore = true,
                nextPageToken = "mock page ID",
                triggerImmediateLoading = false,
                accountDetails = AccountDetailsData(
                    creditLimit = "200",
                    dayToPayBalance = "200.1",
                    fullBalance = "3000.1",
                    showCreditScoreBar = true,
                    creditScore = 0.5f,
                    outstandingTransaction = false,
                ),
            ),
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Same state as lambda1 except that amounts carry two decimal places, such as "100.10" and
     * "3000.10".
     */
    val lambda2: @Composable () -> Unit = {
        AccountSummaryCommon(
            AccountSummaryState(
                isLoading = false,
                isRefreshing = false,
                canMakePayment = true,
                brimeDex = BrimeDexData(true, "100.10", "23/01/2023"),
                loadMore = true,
                nextPageToken = "mock page ID",
                triggerImmediateLoading = false,
                accountDetails = AccountDetailsData(
                    creditLimit = "200",
                    dayToPayBalance = "200.10",
                    fullBalance = "3000.10",
                    showCreditScoreBar = true,
                    creditScore = 0.5f,
                    outstandingTransaction = false,
                ),
            ),
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * Only some fields are named, so the rest (isLoading, loadMore, nextPageToken and others) take
     * AccountSummaryState's defaults. Amounts carry the pound sign, and the date is written
     * year-month-day, unlike the other two lambdas. A bare Exception with no message is passed as
     * error together with isErrorExoticOffer = true. Both banners are dismissible, and the first
     * has a long title.
     */
    val lambda3: @Composable () -> Unit = {
        val exception = Exception()
        AccountSummaryCommon(
            AccountSummaryState(
                canMakePayment = false,
                isGreenConnectHandshakingInProgress = false,
                brimeDex = BrimeDexData(true, "\u00a325.00", "2023-05-23"),
                accountDetails = AccountDetailsData(
                    creditLimit = "\u00a3200.00",
                    dayToPayBalance = "\u00a3200.00",
                    fullBalance = "\u00a3400.00",
                    creditScore = 0.5f,
                ),
                banners = kotlin.collections.listOf<BannerNotification>(
                    BannerNotification(
                        contentId = "123",
                        title = "You are displaying stability in the management of you accounts by maintaining your accounts for a long time",
                        content = "Banner content 1",
                        dismissible = true,
                    ),
                    BannerNotification(
                        contentId = "234",
                        title = "Banner title 2",
                        content = "Banner content 2",
                        dismissible = true,
                    ),
                ),
                isErrorExoticOffer = true,
                error = exception,
            ),
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}

internal object AccountSummaryScreenSingletons {

    /**
     * Padding is applied before background, so the colour fills only the area inside the 20dp
     * margin rather than the item's full width.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .background(colorResource(R.color.list_message_background))
        ) {
            // Modifier.align here comes from the Box content scope and centres the text both
            // horizontally and vertically within the padded area.
            Text(
                text = stringResource(R.string.list_message),
                modifier = Modifier.align(Alignment.Center),
                color = textColor,
            )
        }
    }
}
