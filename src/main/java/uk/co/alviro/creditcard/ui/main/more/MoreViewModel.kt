/*
 * Backs the More screen: it reads the current auth state, builds the menu list for that state and,
 * for a signed-in user, fills the shared CardItem header from cached account details. The chat
 * LiveData values are derived from the chat controller's state stream. Each one re-reads the auth
 * state only when that stream emits. The unread-letters flag has two writers: getMenu writes the
 * cached value and refreshUnreadELetters writes a forced fetch. Logout, user switching and
 * analytics calls all pass through to app state and analytics under one screen name. Until getMenu
 * runs, authenticated and menuVisible hold their init defaults and menuItems has no value.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import chat.ChatSessionController
import chat.ChatSessionController.ChatSessionState
import app.webview2.WebViewEventListener
import kotlinx.coroutines.launch
import dispatch.Dispatchers
import resources.ResourcesHelper
import appstate.AppStateContract
import cards.CardItem
import app.resources2.ResourceIds
import app.brand.BrandParcel
import app.model.ListItem
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.utils.toTitleCase
import app.config.FeatureFlags
import app.config.FeatureToggles

internal class MoreViewModel(
    private val moreMenuItemFactory: MoreMenuBuilder,
    private val appState: AppStateContract,
    private val getCacheAccountDetailsUseCase: AccountLookupUseCase,
    private val getAccountDetailsUseCase: AccountRefreshUseCase,
    private val analytics: Analytics,
    private val chatProvider: ChatSessionController,
    private val resourcesHelper: ResourcesHelper,
    private val userPermissions: FeatureFlags,
    brandLogoMapper: BrandParcel,
    private val featureToggles: FeatureToggles,
    private val dispatchers: Dispatchers,
    val logger: WebViewEventListener
) : BaseViewModel() {

    /**
     * Written only by getMenu, using the list the builder returns for the auth state at that
     * moment.
     */
    val menuItems = MutableLiveData<List<ListItem>>()

    val authenticated = MutableLiveData<Boolean>()

    /**
     * Set to the same value as authenticated, but forced back to false if the cached account
     * lookup throws.
     */
    val menuVisible = MutableLiveData<Boolean>()

    /**
     * The auth state is read inside the map, not observed, so a login change alone does not
     * re-emit. Example: signed out, allowed chat state and flag enabled gives true.
     */
    val onShowUnAuthenticatedChat: LiveData<Boolean> =
        chatProvider.getStateLiveData().map { currentChatState ->
            appState.currentAuthState() != AppNavigator.AuthState.AUTHENTICATED &&
                chatProvider.isStateAllowed(currentChatState) &&
                userPermissions.isUnauthenticatedChatEnabled()
        }

    /**
     * Example: a signed-in user whose chat session is active but has no unread messages gets
     * false, as does any state that is not ChatSessionActive.
     */
    private val _onShowAuthenticatedChat: LiveData<Boolean> =
        chatProvider.getStateLiveData().map { currentChatState ->

            appState.currentAuthState() == AppNavigator.AuthState.AUTHENTICATED &&
                chatProvider.isStateAllowed(currentChatState) && (
                    currentChatState is ChatSessionState.ChatSessionActive &&
                        currentChatState.hasUnreadMessages) == true
        }

    val chatVisible: LiveData<Boolean> = _onShowAuthenticatedChat

    /**
     * The same unread test as the authenticated chat check, without the auth and allowed-state
     * conditions.
     */
    val hasUnreadMessages = chatProvider.getStateLiveData().map {
        it is ChatSessionState.ChatSessionActive && it.hasUnreadMessages
    }
    /**
     * Starts false. Whichever of getMenu or refreshUnreadELetters finishes last decides the value.
     */
    private val unreadMessagesMutable = MutableLiveData(false)

    val unreadMessages: LiveData<Boolean> = unreadMessagesMutable


    /**
     * A single CardItem that getMenu mutates in place. Nothing in this class replaces it.
     */
    var userInfo = CardItem(brandLogoProvider = brandLogoMapper)
        private set

    val screenName = "More"

    fun trackUnauthenticatedChat() {
        analytics.trackEvent(screenName, "UnauthenticatedChat")
    }

    /**
     * Hidden defaults let observers render a signed-out layout before getMenu is called.
     */
    init {
        authenticated.value = false
        menuVisible.value = false
        analytics.trackScreen("More")
    }

    fun logout() {
        // Runs on the io dispatcher. The passcode requirement is set before the chat is cleared.
        viewModelScope.launch(dispatchers.io()) {
            analytics.trackEvent(
                screenName,
                "Logout"
            )
            appState.setPasscodeRequired()
            appState.clearChatOnLogOut()
        }
    }

    fun refreshUnreadELetters() {
        viewModelScope.launch {
            try {
                // Forces a fetch instead of using the cache. On failure the error is logged and
                // the flag keeps its previous value.
                val accountDetail = getAccountDetailsUseCase.execute(true)
                unreadMessagesMutable.value = accountDetail.hasUnreadLetters()
            } catch (exception: Exception) {
                logger.logError(exception)
            }
        }
    }

    /**
     * The event is tracked synchronously. The switch and chat reset then run in order on the main
     * dispatcher.
     */
    fun switchUser() {
        analytics.trackEvent(
            screenName,
            "SwitchUser"
        )
        viewModelScope.launch(dispatchers.main()) {
            appState.switchUser()
            appState.resetChatOnSwitch()
        }
    }

    /**
     * Trace for a signed-out user: both flags become false, the menu is built with false, and no
     * account lookup starts.
     */
    fun getMenu(resources: Resources) {
        val authenticated = appState.currentAuthState() == AppNavigator.AuthState.AUTHENTICATED
        this.authenticated.value = authenticated
        this.menuVisible.value = authenticated
        menuItems.value = moreMenuItemFactory.buildMenu(authenticated, resources, featureToggles)
        if (authenticated) {
            viewModelScope.launch {
                try {
                    // A null cache result leaves userInfo and the unread flag unchanged.
                    getCacheAccountDetailsUseCase.execute(Unit)?.let {
                        userInfo.apply {
                            name = toTitleCase(it.accountName)
                            accountNumber = it.accountNumber
                            previousBrand = it.previousBrand
                            // Computed before the emptiness check below, and used only when
                            // displayName is non-empty.
                            val formattedDisplayName = resourcesHelper.getFormattedString(
                                ResourceIds.display_name_format,
                                displayName
                            )
                            // A null or empty displayName falls back to the default display name
                            // resource. Both branches append brandName.
                            subtitle =
                                if (displayName.isNullOrEmpty())
                                    resourcesHelper.getFormattedString(
                                        ResourceIds.subtitle_format,
                                        resourcesHelper.getString(ResourceIds.default_display_name),
                                        brandName
                                    )
                                else resourcesHelper.getFormattedString(
                                    ResourceIds.subtitle_format,
                                    formattedDisplayName,
                                    brandName
                                )
                            org = it.org
                            logo = it.logo
                            // Runs after every field above has been assigned, then commit follows.
                            updateDisplay()
                            commit()
                            unreadMessagesMutable.value = it.hasUnreadELetters
                        }
                    }

                } catch (e: Exception) {
                    // Any exception, including a formatting failure, hides the menu but leaves
                    // authenticated true and menuItems as built.
                    this@MoreViewModel.menuVisible.value = false
                }
            }
        }
    }

    /**
     * The given title is used as the event name under this screen.
     */
    fun trackFilteredTitle(filteredTitle: String) {
        analytics.trackEvent(
            screenName,
            filteredTitle
        )
    }
}
