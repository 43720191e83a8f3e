package uk.co.alviro.creditcard.ui.main

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import chat.ChatSessionController
import app.config.FeatureFlags
import tabs.DateRange
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.usecase.AccountFlagFourUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagOneUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagTwoUseCase

class MainTabsViewModel(
    private val isUserInCollectionsUseCase: AccountFlagThreeUseCase,
    private val isUserPD36UseCase: AccountFlagFourUseCase,
    private val usersPermissions: FeatureFlags,
    private val isPaymentFreezeActiveUseCase: AccountFlagOneUseCase,
    private val isPaymentMatchActiveUseCase: AccountFlagTwoUseCase,
    private val analytics: Analytics,
    chatProvider: ChatSessionController
) : BaseViewModel() {

    private val unreadContentLiveData = MutableLiveData<DateRange>()

    private var statusLiveData = MediatorLiveData<ContentReadStatus>().apply {
        value = ContentReadStatus()
    }

    private val chatVisibilityLiveData = MutableLiveData(false)
    private val chatVisibility = chatVisibilityLiveData as LiveData<Boolean>

    private fun toBadgesVisibility(status: ContentReadStatus): TabsBadgesVisibility {
        return TabsBadgesVisibility(
            isTransactionsBadgeVisible = status.hasUnreadEStatements,
            isMoreBadgeVisible = status.hasUnreadELetters || status.hasUnreadChatMessages
        )
    }

    private val badgesLiveData = statusLiveData.map { status -> toBadgesVisibility(status) }
    private val badgesVisibility = badgesLiveData as LiveData<TabsBadgesVisibility>

    init {
        analytics.trackEvent("logged_in")

        statusLiveData.addSource(chatProvider.getStateLiveData()) {
            val status = statusLiveData.value?.let { currentStatus ->
                val chatState = chatProvider.reduceState(it)
                currentStatus
                    .copy(hasUnreadChatMessages = chatState?.hasUnreadMessages == true)
            }
            statusLiveData.setValue(status)
        }

        statusLiveData.addSource(unreadContentLiveData) { unreadContent ->
            statusLiveData.setValue(statusLiveData.value?.let { currentStatus ->
                currentStatus.copy(
                    hasUnreadEStatements = unreadContent.hasUnreadEStatements(),
                    hasUnreadELetters = unreadContent.hasUnreadELetters()
                )
            })
        }
    }

    private fun isPaymentFreezeActive() = isPaymentFreezeActiveUseCase.execute(Unit)

    private fun isPaymentMatchActive() = isPaymentMatchActiveUseCase.execute(Unit)

    private fun isInCollections() = isUserInCollectionsUseCase.execute(Unit)

    private fun isPd36User() = isUserPD36UseCase.execute(Unit)

    fun getBadgesLiveData(): LiveData<TabsBadgesVisibility> = badgesVisibility

    fun getChatVisibilityLiveData(): LiveData<Boolean> = chatVisibility

    fun trackBackNavigation() {
        analytics.trackEvent("Home", "Back")
    }

    fun trackScreenView() {
        analytics.trackScreen("Home")
    }

    fun onTabSelected(tabName: String) {
        when (tabName.lowercase()) {
            "my_card" -> analytics.trackEvent(
                "Home",
                "MyCard"
            )

            "transactions" -> analytics.trackEvent(
                "Home",
                "Transactions"
            )

            "more" -> analytics.trackEvent(
                "Home",
                "More"
            )

            "pay" -> analytics.trackEvent(
                "Home",
                "Pay"
            )

            "shop" -> analytics.trackEvent(
                "Home",
                "Shop"
            )

            "account_summary" -> analytics.trackEvent(
                "Home",
                "AccountSummary"
            )
        }
    }

    fun setChatVisible(visible: Boolean) {
        chatVisibilityLiveData.setValue(visible)
    }

    // Non-short-circuit operators: every check is evaluated.
    fun isChatAvailable() = usersPermissions.isNativeAccountSummaryEnabled() and
            !(isInCollections() or isPd36User() or isPaymentFreezeActive() or isPaymentMatchActive())

    fun onUnreadContentChanged(unreadContent: DateRange) {
        unreadContentLiveData.postValue(unreadContent)
    }

    data class TabsBadgesVisibility(
        val isTransactionsBadgeVisible: Boolean,
        val isMoreBadgeVisible: Boolean
    )

    data class ContentReadStatus(
        var hasUnreadEStatements: Boolean = false,
        var hasUnreadELetters: Boolean = false,
        var hasUnreadChatMessages: Boolean = false
    )
}
