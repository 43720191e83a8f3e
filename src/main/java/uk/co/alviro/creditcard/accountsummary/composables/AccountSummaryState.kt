package uk.co.alviro.creditcard.accountsummary.composables

import app.model.BannerNotification
import tabs.DateRange
import transactions.TransactionItemInfo

/**
 * Aggregates all account summary relevant state
 * Data class only should be defined  here
 */
data class AccountSummaryState(
    val isEverythingLoaded: Boolean = false,
    val isNativeObsaVexEnabled: Boolean = false,
    val isEthocaTransactionsEnabled: Boolean = false,
    val isDirectDebitEnabled: Boolean = false,
    val shouldHideBanner: Boolean = false,
    val showMakePayment: Boolean = false,
    val brimeDex: BrimeDexData = BrimeDexData(),
    val cardArt: CardArtData = CardArtData(),
    val transactions: Map<String, List<TransactionItemInfo>> = emptyMap(),
    val hideTransactions: Boolean = false,
    val showMoreLink: Boolean = false,
    val hasUnreadContent: DateRange = DateRange(false, false),
    // If there are notifications to be shown
    val hasUnreadEStatements: Boolean = false,
    val hasUnreadELetters: Boolean = false,
    val accountDetails: AccountDetailsData = AccountDetailsData(),
    val bannerList: AccountSummaryBannerList = emptyList(),
    val hideCarousel: Boolean = false,
    val showRefreshError: Boolean = false,
    val apiError: Exception? = null,
    val refreshing: Boolean = false,
    val isCustomerInRecommendedExtraPayment: Boolean = false,
    val hasPromoPlans: Boolean = false
) {
    companion object {
        /**
         * The state shown before anything has loaded.
         */
        val loading = AccountSummaryState()
    }
}

/**
 * The carousel banners of the account summary, in display order.
 */
typealias AccountSummaryBannerList = List<BannerNotification>
