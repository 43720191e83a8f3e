/*
 * Tracks the app's sign-in state as a single AppNavigator.AuthState value and moves it between the
 * authentication, passcode, onboarding, unlock and authenticated states. The stored timestamp
 * drives most decisions: onAppBackground records the current time in seconds, updateAuthState
 * compares it with the five-minute limit, and updateAuthState then writes -1 so that each
 * background period is judged once. Some transitions are broadcast on the EventBus as a
 * ConsumableEvent, while updateAuthState, setPasscodeRequired and handleDeviceNotBound only change
 * the field. Resets clear the OTP and card state, web cookies and the chat session, and they can
 * switch off marketing pushes.
 */
package uk.co.alviro.creditcard.model

import android.webkit.CookieManager
import app.bus.ConsumableEvent
import app.bus.EventBus
import app.config.FeatureFlags
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import analytics.Analytics
import chat.ChatSessionController
import com.salesforce.marketingcloud.MarketingCloudSdk
import logging.AppLogger
import appstate.AppStateContract
import acquisition.AcquisitionStateProvider
import cardtype.GetAccountCardTypeUseCase
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.core.utils.currentTimeSeconds
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase
import uk.co.alviro.creditcard.shared_usecases.UpdateServerTogglesUseCase

class AppState constructor(
    private val userPermissions: FeatureFlags,
    private val authRepository: OtpRepository,
    private val appRepository: CardRepository,
    private val accountRepository: AccountRepository,
    private val chatProvider: ChatSessionController,
    private val analytics: Analytics,
    private val logger: WebViewEventListener,
    private val acquisitionStateProvider: AcquisitionStateProvider,
    private val accountSummaryBannerAnimationUseCase: AppSessionUseCase,
    private val alveRioBannerAnimationUseCase: AppFlagSetterUseCase,
    private val updateServerTogglesUseCase: UpdateServerTogglesUseCase,
    private val getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
    private val getAccountCardTypeUseCase: GetAccountCardTypeUseCase
) : AppStateContract {

    private companion object {
        // Seconds since the last recorded timestamp after which the session counts as expired.
        const val FiveMinutes = 300L
    }

    private var authState = AppNavigator.AuthState.AUTHENTICATION_REQUIRED
    /**
     * Plain holder, read and written only through getFlag and setFlag.
     */
    private var flag = false
    /**
     * Activity names in the order they were added; duplicates are kept, and removeActivity drops
     * only the first matching entry.
     */
    private val activities = mutableListOf<String>()

    fun addActivity(activityName: String) {
        AppLogger.debug("AppState addActivity: $activityName")
        activities.add(activityName)
    }

    fun removeActivity(activityName: String) {
        activities.remove(activityName)
    }

    override fun isFasterPaymentsEnabled() = userPermissions.isFasterPaymentsEnabled()

    fun logDebug(message: String) {
        if (userPermissions.isOptionalLoggingEnabled()) {
            analytics.log(AnalyticConstants.LogType.DEBUG, message)
        }
    }

    override fun setOnboardingState() {
        authState = AppNavigator.AuthState.ONBOARDING
        postAuthStateChange()
    }

    override suspend fun handleDeviceNotBound() {
        // Each early return leaves all data and the state unchanged: verified but not yet
        // authenticated, card eligible, or partner brand.
        if (isVerifiedNotAuthenticated()) return
        if (appRepository.isCardEligible()) return
        if (isPartnerBrand()) return

        resetAllData()

        // Keeps a locked account locked, so the reset cannot downgrade UNLOCK_ACCOUNT_REQUIRED to
        // plain authentication.
        if (authState != AppNavigator.AuthState.UNLOCK_ACCOUNT_REQUIRED) {
            authState = AppNavigator.AuthState.AUTHENTICATION_REQUIRED
        }
    }

    override suspend fun resetChatOnSwitch() {
        chatProvider.startChatSession()
        chatProvider.refreshSession()
    }

    override fun isActivityRecent(activityName: String): Boolean {
        // Skips the newest entry and checks the two before it, e.g. [A, B, C, D] gives [B, C], so
        // true only for B or C.
        val result = activities.dropLast(1).takeLast(2).contains(activityName)
        AppLogger.debug("Activities: $activities")
        return result
    }

    override fun needsAuthentication(): Boolean {
        // AUTHENTICATION_REQUIRED counts here only when an OTP is required;
        // isAuthenticationRequired covers the same state without an OTP, so the two never both
        // hold.
        return currentAuthState() == AppNavigator.AuthState.PASSCODE_REQUIRED ||
                (currentAuthState() == AppNavigator.AuthState.AUTHENTICATION_REQUIRED
                        && authRepository.isOtpRequired())
    }

    override suspend fun onSuccessfulLogin() {
        accountRepository.setBiometricEnabled(true)
        accountRepository.setAccountLocked(true)

        // Sets AUTHENTICATED and posts the change before the suspending clean-up below, so
        // listeners see the new state even if that work is slow.
        markAuthenticated()

        resetSessionAnimation()
        updateServerToggles()
        logOutChatManager()
    }

    override suspend fun clearChatOnLogOut() {
        chatProvider.startChatSession()
        chatProvider.refreshSession()
    }

    override fun isPartnerBrand(): Boolean {
        return "PartnerBrand".equals("Bip", ignoreCase = true)
    }

    override fun updateAuthState() {
        // Both checks must pass for the passcode branches; otherwise the state falls back to
        // onboarding or full authentication whatever it was before.
        if (authRepository.isVerified() && appRepository.isCardEligible()) {
            if (isPartnerBrand() && acquisitionStateProvider.isActive()) {
                authState = getPasscodeState()
            } else if (authState == AppNavigator.AuthState.AUTHENTICATED && isSessionExpired()) {
                authState = AppNavigator.AuthState.PASSCODE_REQUIRED
            } else if (authState == AppNavigator.AuthState.AUTHENTICATION_REQUIRED) {
                authState = AppNavigator.AuthState.PASSCODE_REQUIRED
            }
        } else {
            authState = if (isPartnerBrand()) {
                getOnboardingState()
            } else {
                AppNavigator.AuthState.AUTHENTICATION_REQUIRED
            }
        }

        // Runs against the state chosen above, so any move into PASSCODE_REQUIRED also clears the
        // OTP and card state and then the cookies.
        if (needsSessionReset()) resetSessionData()
        if (authState == AppNavigator.AuthState.PASSCODE_REQUIRED) clearCookies()

        // Consumes the background timestamp, so a second call with no new backgrounding sees -1
        // and treats the session as not expired.
        resetLastUpdated()
    }

    override suspend fun getAccountCardType() = getAccountCardTypeUseCase.execute(Unit)

    override suspend fun onAccountLocked() {
        // Data is cleared before the state is set and posted, so listeners that react to
        // UNLOCK_ACCOUNT_REQUIRED find nothing left over.
        resetAllData()
        authState = AppNavigator.AuthState.UNLOCK_ACCOUNT_REQUIRED
        postAuthStateChange()
    }

    override fun isAuthenticationRequired(): Boolean {
        return currentAuthState() == AppNavigator.AuthState.AUTHENTICATION_REQUIRED
                && !authRepository.isOtpRequired()
    }

    override fun isAuthenticated(): Boolean {
        return currentAuthState() == AppNavigator.AuthState.AUTHENTICATED
    }

    override fun isBrandEnabled() = isPartnerBrand()

    override fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    override fun setPasscodeRequired() {
        authState = AppNavigator.AuthState.PASSCODE_REQUIRED
        // Unlike lockSession, this sets the same state without posting an AUTH_STATE_CHANGE event.
        clearCookies()
    }

    override fun markAuthenticated() {
        setAuthenticated()
    }

    fun onAppBackground() {
        // The timestamp is stored first, so the card sync runs after the time has been recorded.
        recordBackgroundTimestamp()
        appRepository.syncCard()
    }

    override fun currentAuthState() = authState

    override fun lockSession() {
        authState = AppNavigator.AuthState.PASSCODE_REQUIRED
        clearCookies()
        postAuthStateChange()
    }

    override suspend fun switchUser() {
        // Pushes are switched off before the reset so the next user does not get the previous
        // user's notifications.
        disableMarketingNotifications()
        resetAllData()
        authState = if (isPartnerBrand()) {
            AppNavigator.AuthState.ONBOARDING
        } else {
            AppNavigator.AuthState.AUTHENTICATION_REQUIRED
        }
        postAuthStateChange()
        chatProvider.startChatSession()
    }

    override fun getFlag() = flag

    /**
     * True while an acquisition journey is under way for this user.
     */
    override fun isInAcquisitionStage() = acquisitionStateProvider.isActive()

    /**
     * The device holds a biometric sign-in (the same check updateAuthState uses).
     */
    override fun isBioEnabled() = authRepository.isVerified()

    /**
     * The debug settings follow the optional logging flag, like logDebug.
     */
    override fun isSettingsEnabled() = userPermissions.isOptionalLoggingEnabled()

    /**
     * Screens offer the toolbar back arrow while the user is signed in or in an acquisition
     * journey; otherwise the session's own gate decides where Back goes.
     */
    override fun isBackNavigationEnabled() = isAuthenticated() || isInAcquisitionStage()

    private suspend fun logOutChatManager() {
        chatProvider.startChatSession()
        chatProvider.endChatSession()
    }

    private fun disableMarketingNotifications() {
        // Disable push notifications on the user's device for this app.
        MarketingCloudSdk.requestSdk { sdk -> sdk.notificationManager.disableNotifications() }
    }

    /**
     * Expired sessions get ONBOARDING_RESET instead of ONBOARDING so the journey can start again.
     */
    private fun getOnboardingState() =
        if (isSessionExpired()) AppNavigator.AuthState.ONBOARDING_RESET
        else AppNavigator.AuthState.ONBOARDING

    /**
     * Example: no timestamp (-1) and a state of AUTHENTICATED gives REQUIRES_ACTIVATION_WITH_GPAY;
     * the same state after a 400-second gap gives PASSCODE_REQUIRED.
     */
    private fun getPasscodeState() =
        if (isSessionExpired()) {
            AppNavigator.AuthState.PASSCODE_REQUIRED
        } else {
            when (authState) {
                AppNavigator.AuthState.AUTHENTICATION_REQUIRED -> AppNavigator.AuthState.PASSCODE_REQUIRED
                AppNavigator.AuthState.PASSCODE_REQUIRED -> AppNavigator.AuthState.PASSCODE_REQUIRED
                else -> AppNavigator.AuthState.REQUIRES_ACTIVATION_WITH_GPAY
            }
        }

    /**
     * Example: stored 1000, now 1300 gives 300 ≥ 300, so expired; now 1299 is not. A stored -1
     * means nothing was recorded and is never expired.
     */
    private fun isSessionExpired() =
        currentTimeSeconds().run {
            val lastUpdated = appRepository.getTimestamp()
            lastUpdated > -1 && (this - lastUpdated) >= FiveMinutes
        }

    private fun postAuthStateChange() {
        // Sends the state as it stands at the time of the call, wrapped so that a receiver can
        // consume it.
        EventBus.post(BusEvent.AUTH_STATE_CHANGE, ConsumableEvent(authState))
    }

    private fun needsSessionReset(): Boolean {
        // The state check covers passcode requests that come from something other than the timer,
        // such as a lock that did not wait out the gap.
        return isSessionExpired() || authState == AppNavigator.AuthState.PASSCODE_REQUIRED
    }

    private fun resetSessionData() {
        authRepository.resetOtp()
        appRepository.resetCardState()
    }

    private suspend fun resetSessionAnimation() {
        accountSummaryBannerAnimationUseCase.setReady(false)
        alveRioBannerAnimationUseCase.setAppFlag(false)
    }

    private fun resetLastUpdated() {
        // -1 is the "no timestamp" marker that isSessionExpired skips.
        appRepository.setLastUpdated(-1)
    }

    private fun clearCookies() {
        // Any exception from getting or clearing the cookie store is logged and kept from reaching
        // callers such as updateAuthState.
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager?.removeAllCookies(null)
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    private fun recordBackgroundTimestamp() {
        // Any Throwable is caught so that going to the background never crashes; the error message
        // is added to the analytics event name.
        try {
            currentTimeSeconds().run { appRepository.setLastUpdated(this) }
        } catch (e: Throwable) {
            val msg = "Something wrong happened: ${e.message}"
            AppLogger.error(msg)
            analytics.trackEvent("AppInBackground_${e.message}")
        }
    }

    private fun setAuthenticated() {
        authState = AppNavigator.AuthState.AUTHENTICATED
        postAuthStateChange()
    }

    private suspend fun updateServerToggles() {
        updateServerTogglesUseCase.execute(true)
    }

    private fun isVerifiedNotAuthenticated(): Boolean {
        return authRepository.isVerified() && !isAuthenticated()
    }

    /**
     * Leaves authState as it is; each caller sets and, where needed, posts the new state after
     * this returns.
     */
    suspend fun resetAllData() {
        userPermissions.refreshSessionState()
        appRepository.close()
        authRepository.startOtpTimer()
        clearCookies()
        chatProvider.startChatSession()
    }
}
