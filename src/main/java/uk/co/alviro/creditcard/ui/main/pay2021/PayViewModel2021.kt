/*
 * Drives the pay screen by holding one PayState in LiveData and filling its direct-debit and
 * collections fields from account use cases at construction. User actions and deep-link sections
 * become new states: onSectionClicked maps a section to onAction. onAction records an analytics
 * event for most actions and sets pendingNavigation to an in-app target, an unavailable marker or
 * a remote-config URL. NAVIGATION_DONE clears pendingNavigation once it has been handled. Every
 * change replaces the whole state via copy on the latest value.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permissions.RemoteConfig
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import logging.AppLogger
import app.config.FeatureFlags
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.ButtonNames
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase

class PayViewModel2021(
    private val userPermissions: FeatureFlags,
    private val remoteConfig: RemoteConfig,
    private val analytics: Analytics,
    private val getAccountFullDetailsUseCase: AccountFetchUseCase,
    private val getCacheAccountDetails: AccountLookupUseCase,
    private val isUserInCollectionsUseCase: AccountFlagThreeUseCase,
    private val logger: WebViewEventListener,
   ) : BaseViewModel() {

    /**
     * Reads the cached isInCollections flag in the given state, not the use case. With native
     * payments enabled and isInCollections false, the result is UnavailableNavigation. If native
     * payments are off or the account is flagged as in collections, it is the make_a_payment URL
     * with the PayCard icon.
     */
    private fun stateWithPayByCard(state: PayState): PayState =
        state.copy(
            pendingNavigation =
                if (userPermissions.isNativePaymentsEnabled() && !state.isInCollections) {
                    Navigation.UnavailableNavigation
                } else {
                    Navigation.UrlNavigation(remoteConfig.getUrl("make_a_payment"), ResourceIds.PayCard)
                }
        )

    /**
     * Seeded synchronously with initialState(), so value is non-null from construction. Every
     * later assignment is also a non-null PayState, which the non-null assertion in currentState()
     * relies on.
     */
    private val stateLiveData: MutableLiveData<PayState> = MutableLiveData(initialState())
    val state: LiveData<PayState> = stateLiveData
    private fun currentState(): PayState = stateLiveData.value!!

    /**
     * Card, transfer and promo-banner visibility come from feature flags read once here. The
     * direct-debit and collections fields start at fixed values and are replaced by fetchDDStatus.
     */
    private fun initialState(): PayState =
         PayState(
            setupDDVisible = true,
            manageDDVisible = false,
            payOnlineVisible = true,
            payByCardVisible = userPermissions.isProfileAccessGranted(),
            moneyTransferVisible = userPermissions.isInAppPromoAllowed(),
            balanceTransferVisible = userPermissions.isAccountSummaryAllowed(),
            infoDialogShowing = false,
            pendingNavigation = null,
            onDialogOkNavigateTo = null,
            isInCollections = false,
            isPaymentOnlinePromoBannerVisible = userPermissions.isPayOnlinePromoBannerEnabled(),
        )

    /**
     * Runs the use case on every call, unlike PayState.isInCollections, which only changes when
     * fetchDDStatus succeeds.
     */
    private fun isUserInCollections(): Boolean = isUserInCollectionsUseCase.execute(Unit)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below stateLiveData, or fetchDDStatus could read a field that is not yet initialized.
     */
    init {
        fetchDDStatus()
    }

    fun fetchDDStatus() {
        // Launched on viewModelScope, so the work is cancelled when the ViewModel is cleared and
        // the state write happens on the main thread.
        viewModelScope.launch {
            try {
                val details = getAccountFullDetailsUseCase.execute(false)
                val basic = getCacheAccountDetails.execute(Unit)
                // Copies from currentState() only after both calls return, so changes made by
                // onAction while waiting are kept. Example: hasDirectDebit true gives
                // setupDDVisible false and manageDDVisible true. A null basic result leaves
                // isInCollections false.
                stateLiveData.value =
                    currentState().copy(
                        setupDDVisible = !details.getHasDirectDebit(),
                        manageDDVisible = details.getHasDirectDebit(),
                        //Watch out for the difference between isInCollections and isUserInCollections()
                        isInCollections = basic?.isInCollections == true,
                    )
            } catch (ex: Exception) {
                // A failure in either use case is logged and the state stays as it was, keeping
                // the initial direct-debit visibility.
                logger.logError(ex)
            }
        }
    }

    @Suppress("ComplexMethod")
    fun onSectionClicked(sectionItem: SectionItem) {
        // Deep-link sections reuse onAction, so they produce the same state and analytics as taps.
        when (sectionItem.section) {
            SectionItem.Companion.Section.MAKE_A_PAYMENT -> onAction(Action.MAKE_A_PAYMENT)
            SectionItem.Companion.Section.SET_UP_DD -> onAction(Action.SETUP_DD)
            SectionItem.Companion.Section.BALANCE_TRANSFER -> onAction(Action.BALANCE_TRANSFER)
            SectionItem.Companion.Section.MONEY_TRANSFER -> onAction(Action.MONEY_TRANSFER)
            SectionItem.Companion.Section.MANAGE_NATIVE_DD -> onAction(Action.MANAGE_DD)
            else -> {
                // Unknown sections are logged and leave the state unchanged.
                AppLogger.log("Don't know how to handle deeplink ${sectionItem.section} in the pay screen")
                return
            }
        }
    }

    @Suppress("ComplexMethod")
    fun onAction(action: Action) {
        // The when is an expression with no else branch, so adding a new Action constant will not
        // compile until a branch is added here.
        stateLiveData.value =
            when (action) {
                Action.SETUP_DD -> {
                    trackButtonClick("setup_dd_click")
                    currentState().copy(
                        pendingNavigation =
                            Navigation.UrlNavigation(remoteConfig.getUrl("direct_debit"), ResourceIds.SetupDD),
                    )
                }
                // Same URL and icon as SETUP_DD; only the analytics event differs.
                Action.MANAGE_DD -> {
                    trackButtonClick("manage_dd_click")
                    currentState().copy(
                        pendingNavigation =
                            Navigation.UrlNavigation(remoteConfig.getUrl("direct_debit"), ResourceIds.SetupDD),
                    )
                }
                Action.PAY_ONLINE -> {
                    trackButtonClick("pay_online_click")
                    currentState().copy(pendingNavigation = Navigation.PayOnlineNavigation)
                }
                Action.PAY_BY_CARD -> {
                    trackButtonClick("pay_by_card_click")
                    stateWithPayByCard(currentState())
                }
                // Sends no analytics event; the dialog is closed and pay-online navigation is
                // requested in a single state update.
                Action.INFO_DIALOG_CONTINUE ->
                    currentState().copy(
                        infoDialogShowing = false,
                        pendingNavigation = Navigation.PayOnlineNavigation,
                    )
                Action.MONEY_TRANSFER -> {
                    trackButtonClick("money_transfer_click")
                    currentState().copy(
                        pendingNavigation =
                            Navigation.UrlNavigation(remoteConfig.getUrl("money_transfer"), ResourceIds.MoneyTransfer),
                    )
                }
                Action.BALANCE_TRANSFER -> {
                    trackButtonClick("balance_transfer_click")
                    currentState().copy(
                        pendingNavigation =
                            Navigation.UrlNavigation(remoteConfig.getUrl("balance_transfer"), ResourceIds.BalanceTransfer),
                    )
                }
                Action.INFO -> {
                    trackButtonClick("pay_online_tooltip_click")
                    currentState().copy(infoDialogShowing = true)
                }
                Action.INFO_DIALOG_DISMISSED ->
                    currentState().copy(
                        infoDialogShowing = false,
                    )
                // Clears the one-shot request, so LiveData redelivering the last state to a new
                // observer does not navigate again.
                Action.NAVIGATION_DONE ->
                    currentState().copy(
                        pendingNavigation = null,
                    )
                // Uses the live use-case check rather than state.isInCollections, so the outcome
                // can differ from PAY_BY_CARD before fetchDDStatus has finished. No analytics
                // event is sent.
                Action.MAKE_A_PAYMENT -> {
                    currentState().copy(
                        pendingNavigation =
                            if (userPermissions.isNativePaymentsEnabled() && !isUserInCollections()) {
                                Navigation.UnavailableNavigation
                            } else {
                                Navigation.UrlNavigation(remoteConfig.getUrl("make_a_payment"), ResourceIds.PayCard)
                            },
                    )
                }
                Action.PAY_ONLINE_BANNER -> {
                    trackButtonClick("pay_online_MAP_click")
                    currentState().copy(pendingNavigation = Navigation.PayOnlineNavigation)
                }
            }
    }

    /**
     * Example: "setup_dd_click" becomes "pay_screen_setup_dd_click".
     */
    fun trackButtonClick(button: String) {
        val event = "$eventPrefix$button"
        analytics.trackEvent(event)
    }

    fun trackPayOnlineClick() {
        // Adds the same prefix to ButtonNames.FP_PAY_ONLINE; nothing in onAction calls this.
        val event = "$eventPrefix${ButtonNames.FP_PAY_ONLINE}"
        analytics.trackEvent(event)
    }

    fun trackScreenOpen() {
        // Sends "pay_screen_open".
        val event = "${eventPrefix}open"
        analytics.trackEvent(event)
    }

    companion object {
        private const val eventPrefix = "pay_screen_"
    }
}
