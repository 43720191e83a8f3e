/*
 * Draws the credit card account summary as one scrolling list with pull-to-refresh. The list shows
 * card art, balance details and a payment banner, then a horizontal pager of notification banners
 * with dot indicators, then recent transactions or a message when there are none. Every value
 * comes from the AccountSummaryState passed in, and every user action goes back out through a
 * callback. The screen itself holds only UI state: the list scroll position, the pager position
 * and the pull-refresh position. Two private helpers choose the payment banner title and subtitle
 * from the direct debit flag, the make-payment flag and the BrimeDexData pay amount and date, and
 * a custom PageSize sets the width of each banner page. The preview functions render the screen
 * from AccountSummaryState.loading with different combinations of these flags.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import android.content.Context

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import app.model.ActionNotification
import app.model.BannerNotification

import transactions.TransactionItemInfo
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory

import kotlinx.coroutines.launch

import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.accountsummary.ColorResources
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.library_compose_widgets.composables.accountdetails.AccountDetails
import uk.co.alviro.library_compose_widgets.composables.banner.PaymentRequestedBanner
import uk.co.alviro.library_compose_widgets.composables.other.CreditCardImage
import uk.co.alviro.library_compose_widgets.composables.pagers.DotsIndicator
import uk.co.alviro.library_compose_widgets.theme.BrandColors
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/**
 * Lays out the whole screen from state. The caller owns refreshing: a completed pull calls
 * onPullRefresh, and the indicator keeps showing until the caller sets state.refreshing back to
 * false. Every change of banner page, whether from a swipe or a dot click, is reported through
 * scrollToBannerAction with the new page index.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun AccountSummaryScreen(
    state: AccountSummaryState,
    onDismissBannerNotification: (String) -> Unit,
    scrollToBannerAction: (Int) -> Unit,
    onBannerClick: (String, ActionNotification) -> Unit,
    onTransactionClick: (screenTransaction: StatementTransaction) -> Unit,
    onCardArtClick: () -> Unit,
    onBalanceInfoClick: () -> Unit,
    onPayInfoClick: () -> Unit,
    onBrimeDexButtonClick: () -> Unit,
    onShowMore: () -> Unit,
    onPullRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Direct debit takes precedence over make-payment. For example, if both flags are true, the
    // title is directDebitBannerTitle.
    val bannerTitle =
        stringResource(
            id = bannerTitleRes(
                state.isDirectDebitEnabled,
                state.showMakePayment
            )
        )
    // Formatted through the current Context on every recomposition. It can be an empty string when
    // neither subtitle branch of bannerSubtitleText matches, and PaymentRequestedBanner receives
    // that empty value as it is.
    var bannerSubtitle =
        bannerSubtitleText(
            state.isDirectDebitEnabled,
            state.showMakePayment,
            state.brimeDex,
            LocalContext.current
        )
    // The pull state is remembered across recompositions, while state.refreshing is read again
    // each time, so the indicator follows the latest state.
    val pullRefreshState =
        rememberPullRefreshState(state.refreshing, onPullRefresh)
    // The Box stacks the list and the refresh indicator. The pullRefresh modifier sits on the Box,
    // so pulls that start anywhere in the list reach pullRefreshState.
    Box(
        modifier = modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize()
            .background(colorResource(id = ColorResources.colorId7))
    ) {
        // The scroll position is kept only while this composable stays in composition.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = rememberLazyListState(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A single lazy item holds the whole header (card, balances, payment banner and
            // notification pager), so these parts scroll together as one block.
            item {
                // The white background marks the header off from the colorId7 backdrop used by the
                // Box and the banner section.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The test tag is the string form of the card image value, so tests can find
                    // the card by the image it shows.
                    CreditCardImage(
                        Modifier
                            .width(200.dp)
                            .height(126.dp)
                            .padding(top = 16.dp, bottom = 20.dp)
                            .testTag(state.cardArt.cardImage.toString())
                            .clickable(enabled = true, onClick = onCardArtClick),
                        state.cardArt.cardImage,
                        state.cardArt.cardTextColor,
                        String(),
                        false,
                        stringResource(id = AccountSummaryStyles.cardImageContentDescription)
                    )
                    // The arguments are positional, so their order must match the AccountDetails
                    // parameter order: current balance, the balance info callback, available to
                    // spend, balance percentage, then credit limit.
                    AccountDetails(
                        Modifier.padding(bottom = 16.dp),
                        state.accountDetails.currentBalance,
                        onBalanceInfoClick,
                        state.accountDetails.availableToSpend,
                        state.accountDetails.balancePercentage,
                        state.accountDetails.creditLimit
                    )
                    Divider(
                        color = colorResource(id = ColorResources.colorId2),
                        thickness = 1.dp
                    )
                    // Whether the banner shows follows brimeDex.showBrimeDex, but the button is
                    // enabled only when direct debit is enabled, whatever showMakePayment is.
                    PaymentRequestedBanner(bannerTitle = bannerTitle,
                        bannerSubTitle = bannerSubtitle,
                        showPayButton = state.brimeDex.showPayButton,
                        showDirectDebitChevron = state.isDirectDebitEnabled,
                        buttonClickAction = onBrimeDexButtonClick,
                        infoIconClickAction = onPayInfoClick,
                        modifier = Modifier
                            .padding(16.dp)
                    )
                    // fillParentMaxSize gives this banner section the full width and height of the
                    // LazyColumn viewport, even when it holds few banners.
                    Column(
                        modifier = Modifier
                            .fillParentMaxSize()
                            .background(color = colorResource(id = ColorResources.colorId7)),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // pageCount is a lambda, so the pager reads state.bannerList.size again as
                        // banners are added or dismissed. With an empty list the pager has zero
                        // pages and draws nothing.
                        val pagerState = rememberPagerState(
                            initialPage = 0,
                            initialPageOffsetFraction = 0f,
                            pageCount = { state.bannerList.size }
                        )
                        // With two or more banners each page takes 0.9 of the space, leaving more
                        // room beside it; a single banner takes 0.98. The value goes to
                        // fractionalPageSize below.
                        val pageSize =
                            if (state.bannerList.size > 1) 0.9f else 0.98f
                        Spacer(modifier = Modifier.height(16.dp))
                        // The effect is keyed on pagerState, so the collector starts once and
                        // restarts only if the pager state object changes. snapshotFlow emits the
                        // current page when collection starts and then on each change, so
                        // scrollToBannerAction runs with 0 on first composition and again after
                        // every swipe or dot jump.
                        LaunchedEffect(pagerState) {
                            snapshotFlow { pagerState.currentPage }.collect {
                                scrollToBannerAction(pagerState.currentPage)
                            }
                        }
                        // Each side has 12dp of content padding and pages have 16dp between them.
                        // The PageSize receives this spacing converted to pixels.
                        HorizontalPager(
                            state = pagerState,
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            pageSize = fractionalPageSize(pageSize),
                            verticalAlignment = Alignment.Top,
                            pageSpacing = 16.dp
                        ) { page ->
                            val bannerNotification =
                                state.bannerList[page] as BannerNotification
                            // Each list entry is cast to BannerNotification, and any other element
                            // type throws ClassCastException here. A missing title or content
                            // becomes an empty string. The click handler is null when there is no
                            // actionLink, and the dismiss handler is null unless the banner is
                            // dismissible. Both handlers pass the bannerId back to the caller.
                            AccountSummaryBanner(
                                title = bannerNotification.title ?: "",
                                subTitle = bannerNotification.content
                                    ?: "",
                                onClick = bannerNotification.actionLink?.let { actionLink ->
                                    {
                                        onBannerClick(
                                            bannerNotification.bannerId,
                                            actionLink
                                        )
                                    }
                                },
                                onDismiss = if (bannerNotification.isDismissible) {
                                    {
                                        onDismissBannerNotification(
                                            bannerNotification.bannerId
                                        )
                                    }
                                } else null,
                                testTag = "BannerNotificationTag ${bannerNotification.bannerId}"
                            )
                        }
                        // Dots appear only when there are two or more banners. With one banner or
                        // none, the pager has no indicator.
                        if (state.bannerList.size > 1) {
                            // animateScrollToPage suspends, so it needs a coroutine scope. This
                            // scope is tied to this point in composition and is cancelled when the
                            // dots leave it, for example when the list drops to one banner.
                            val scope = rememberCoroutineScope()
                            DotsIndicator(
                                totalDots = state.bannerList.size,
                                selectedIndex = pagerState.currentPage,
                                unSelectedColor = MaterialTheme.colors.onSurface.copy(alpha = .2f),
                                selectedColor = BrandColors.dotSelectedColor(),
                                onClickAction = { pageNo ->
                                    scope.launch {
                                        // Scrolling to a page changes currentPage, which the
                                        // snapshotFlow collector above then reports through
                                        // scrollToBannerAction.
                                        pagerState.animateScrollToPage(pageNo)
                                    }
                                },
                                modifier = Modifier.padding(
                                    top = 12.dp
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
            // A non-empty transactions map is passed to recentTransactions together with the
            // show-more and transaction-click callbacks. An empty map gives a single centred
            // message item instead.
            if (state.transactions.isNotEmpty()) {
                recentTransactions(
                    transactions = state.transactions,
                    showMoreAction = onShowMore,
                    onTransactionClick = onTransactionClick
                )
            } else {
                item {
                    Text(
                        text = stringResource(id = AccountSummaryStyles.noRecentTransactions),
                        style = MaterialTheme.typography.subtitle1,
                        color = colorResource(id = ColorResources.colorId5),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Declared after the LazyColumn so it draws on top of the list, pinned to the top centre.
        // It uses the same pullRefreshState that the Box modifier drives.
        PullRefreshIndicator(
            refreshing = state.refreshing,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
        )
    }
}

/**
 * Builds the pager's PageSize from a fraction. The fraction is not range-checked, so a value above
 * 1 gives pages wider than the space left after spacing.
 */
@OptIn(ExperimentalFoundationApi::class)
fun fractionalPageSize(pageSize: Float): PageSize =
    createFractionalPageSize(pageSize)

// Page size is the given fraction of the space left after the spacing on both sides.
@OptIn(ExperimentalFoundationApi::class)
private fun createFractionalPageSize(fraction: Float): PageSize = object : PageSize {
    // For example, availableSpace 1000 px, pageSpacing 40 px and fraction 0.9 give (1000 - 80) *
    // 0.9 = 828. toInt truncates, so 0.98 on the same space gives 901.6, which becomes 901. If
    // twice the spacing exceeds the available space, the result is negative.
    override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
        return ((availableSpace - pageSpacing * 2) * fraction).toInt()
    }
}

/**
 * Chooses the banner subtitle in three steps. If direct debit is on and a pay date exists, it
 * returns a dated direct debit line. Otherwise, if make-payment is off and both amount and date
 * exist, it returns a payment-due line with the amount first and the date second. Otherwise it
 * returns an empty string. For example, direct debit off, make-payment off, amount "123" and date
 * "12:45" give paymentDueBannerSubtitle formatted with "123" and "12:45".
 */
private fun bannerSubtitleText(
    isDirectDebitEnabled: Boolean,
    showMakePayment: Boolean,
    brimeDex: BrimeDexData,
    context: Context
): String =
    when {
        // This branch is checked first, so it wins whenever both of its conditions hold. The pay
        // amount plays no part here.
        isDirectDebitEnabled && brimeDex.payDate.isNotEmpty() -> {
            context.getString(
                AccountSummaryStyles.directDebitBannerSubtitle,
                brimeDex.payDate
            )
        }
        // This branch is also reached when direct debit is on but payDate is empty. It then fails
        // as well, because it too needs a date, and the result is the empty string.
        !showMakePayment && brimeDex.payAmount.isNotEmpty() && brimeDex.payDate.isNotEmpty() -> {
            context.getString(
                AccountSummaryStyles.paymentDueBannerSubtitle,
                brimeDex.payAmount,
                brimeDex.payDate
            )
        }
        else -> String()
    }

/**
 * Returns a string resource id, which the screen then resolves with stringResource. Direct debit
 * ranks above make-payment, and when both are off the generic paymentBannerTitle is used.
 */
private fun bannerTitleRes(
    isDirectDebitEnabled: Boolean,
    showMakePayment: Boolean
): Int =
    when {
        isDirectDebitEnabled -> AccountSummaryStyles.directDebitBannerTitle
        showMakePayment -> AccountSummaryStyles.makePaymentBannerTitle
        else -> AccountSummaryStyles.paymentBannerTitle
    }

/**
 * Direct debit is on with a pay date, so the direct debit title and dated subtitle are chosen, but
 * showBrimeDex is false and the banner is hidden.
 */
@Preview(showBackground = true, showSystemUi = true, locale = "en")
@Composable
fun AccountSummaryScreenPreview() {
    // Every field not overridden here, including transactions, keeps its value from
    // AccountSummaryState.loading. The transaction area therefore shows whichever branch that
    // default leads to.
    uk.co.alviro.library_compose_widgets.theme.ComposableTheme(
        themeFor(),
        content = {
            AccountSummaryScreen(
                state = AccountSummaryState.loading.copy(
                    cardArt = CardArtData(),
                    accountDetails = AccountDetailsData(
                        currentBalance = "5123",
                        availableToSpend = "123",
                        creditLimit = "5000"
                    ),
                    isDirectDebitEnabled = true,
                    bannerList = emptyList(),
                    brimeDex = BrimeDexData(
                        showPayButton = false,
                        payAmount = "123",
                        payDate = "12:45"
                    ),
                    showMakePayment = false,
                    refreshing = false
                ),
                onDismissBannerNotification = {},
                scrollToBannerAction = {},
                onBannerClick = { _, _ -> },
                onTransactionClick = {},
                onCardArtClick = {},
                onBalanceInfoClick = {},
                onShowMore = {},
                onBrimeDexButtonClick = {},
                onPayInfoClick = {},
                onPullRefresh = {},
                modifier = Modifier
            )
        }
    )
}

@Preview(showBackground = true, showSystemUi = true, locale = "en")
@Composable
fun AccountSummaryScreenTransactionsPreview() {
    // Uses the same flags as the first preview plus one day holding two transactions, so the list
    // takes the recentTransactions branch instead of showing the empty message. bannerList is
    // empty, so the pager has no pages and no dots.
    uk.co.alviro.library_compose_widgets.theme.ComposableTheme(
        themeFor(),
        content = {
            AccountSummaryScreen(
                state = AccountSummaryState.loading.copy(
                    transactions = mapOf(
                        "Wed, 12 Jul" to listOf(
                            TransactionItemInfo(
                                StatementTransaction(
                                    Transaction(
                                        category = TransactionCategory.TRANSACTION,
                                        description = "Shopping",
                                        amount = 10.0,
                                        effectiveDate = "2023-07-12",
                                        null, null, null, false, null,
                                    )
                                ),
                                false,
                            ),
                            TransactionItemInfo(
                                StatementTransaction(
                                    Transaction(
                                        category = TransactionCategory.TRANSACTION,
                                        description = "Groceries",
                                        amount = 1.0,
                                        effectiveDate = "2023-07-12",
                                        null, null, null, false, null,
                                    )
                                ),
                                false,
                            ),
                        )
                    ),
                    cardArt = CardArtData(),
                    accountDetails = AccountDetailsData(
                        currentBalance = "5123",
                        availableToSpend = "123",
                        creditLimit = "5000"
                    ),
                    isDirectDebitEnabled = true,
                    bannerList = emptyList(),
                    brimeDex = BrimeDexData(
                        showPayButton = false,
                        payAmount = "123",
                        payDate = "12:45"
                    ),
                    showMakePayment = false,
                    refreshing = false
                ),
                onDismissBannerNotification = {},
                scrollToBannerAction = {},
                onBannerClick = { _, _ -> },
                onTransactionClick = {},
                onCardArtClick = {},
                onBalanceInfoClick = {},
                onShowMore = {},
                onBrimeDexButtonClick = {},
                onPayInfoClick = {},
                onPullRefresh = {},
                modifier = Modifier
            )
        }
    )
}

@Preview(showBackground = true, showSystemUi = true, locale = "en")
@Composable
fun AccountSummaryScreenDirectDebitPreview() {
    // Direct debit and make-payment are both on, so the direct debit title wins. The subtitle is
    // the dated direct debit line formatted with "12:45".
    uk.co.alviro.library_compose_widgets.theme.ComposableTheme(
        themeFor(),
        content = {
            AccountSummaryScreen(
                state = AccountSummaryState.loading.copy(
                    cardArt = CardArtData(),
                    accountDetails = AccountDetailsData(
                        currentBalance = "5123",
                        availableToSpend = "123",
                        creditLimit = "5000"
                    ),
                    refreshing = false,
                    isDirectDebitEnabled = true,
                    bannerList = emptyList(),
                    brimeDex = BrimeDexData(
                        showPayButton = true,
                        payAmount = "123",
                        payDate = "12:45"
                    ),
                    showMakePayment = true
                ),
                onDismissBannerNotification = {},
                scrollToBannerAction = {},
                onBannerClick = { _, _ -> },
                onTransactionClick = {},
                onCardArtClick = {},
                onBalanceInfoClick = {},
                onShowMore = {},
                onBrimeDexButtonClick = {},
                onPayInfoClick = {},
                onPullRefresh = {},
                modifier = Modifier
            )
        }
    )
}

@Preview(showBackground = true, showSystemUi = true, locale = "en")
@Composable
fun AccountSummaryScreenMakePaymentPreview() {
    // With direct debit off and make-payment on, the title is makePaymentBannerTitle. The subtitle
    // is empty, because the payment-due branch needs make-payment to be off.
    uk.co.alviro.library_compose_widgets.theme.ComposableTheme(
        themeFor(),
        content = {
            AccountSummaryScreen(
                state = AccountSummaryState.loading.copy(
                    cardArt = CardArtData(),
                    accountDetails = AccountDetailsData(
                        currentBalance = "5123",
                        availableToSpend = "123",
                        creditLimit = "5000"
                    ),
                    isDirectDebitEnabled = false,
                    refreshing = false,
                    bannerList = emptyList(),
                    brimeDex = BrimeDexData(
                        showPayButton = true,
                        payAmount = "123",
                        payDate = "12:45"
                    ),
                    showMakePayment = true
                ),
                onDismissBannerNotification = {},
                scrollToBannerAction = {},
                onBannerClick = { _, _ -> },
                onTransactionClick = {},
                onCardArtClick = {},
                onBalanceInfoClick = {},
                onShowMore = {},
                onBrimeDexButtonClick = {},
                onPayInfoClick = {},
                onPullRefresh = {},
                modifier = Modifier
            )
        }
    )
}
