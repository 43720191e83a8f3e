/*
 * Wraps a messaging SDK chat session behind ChatEngine, keeping a single LiveData session state in
 * step with the campaign found for the user. initialiseEvdeDex sets the state to pending and
 * clears the campaign. An engagement lookup, authenticated or default, stores the campaign and
 * moves the state to idle or closed. configure and startChat then open a conversation, as a
 * fragment or as an activity, with whatever campaign the last lookup stored, which may be null,
 * and mark the session active. isInitialized and isConnected read that shared state back, and
 * disconnect resets both before logging out.
 */
package uk.co.alviro.creditcard.chat

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.ui.views.BuildConfigInfoProvider
import app.callbacks.ListCallback
import chat.ChatSessionController
import com.evdedex.infra.CampaignInfo
import com.evdedex.messaging.sdk.api.MessagingSdk
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import app.permissions.RemoteConfig
import monitoring.MonitoringFacade
import kotlinx.coroutines.suspendCancellableCoroutine
import app.webview2.WebViewEventListener
import app.evdedex.bridge.AttributesFactory
import app.evdedex.bridge.AuthFactory
import app.evdedex.bridge.ConversationConfigFactory
import app.evdedex.bridge.EngagementListFactory
import app.evdedex.bridge.SdkConfigFactory
import app.model.AccountDetailsSummary
import response.EngagementResponse
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase
import uk.co.alviro.creditcard.chat.usecase.PushRegistrationUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatEngineLogoutUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatInitializer
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType
import kotlin.coroutines.resume

/**
 * Drives a EvdeDex chat session. The session state and the current campaign change together.
 * LiveData setValue must run on the main thread, so the suspend functions here must resume there.
 */
class EvdeDexChatEngine(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val getPushIdUseCase: ChatSetupUseCase,
    private val logger: WebViewEventListener,
    private val authenticationParamsMapper: AuthFactory,
    private val conversationViewParamsMapper: ConversationConfigFactory,
    private val monitoringIdentityMapper: EngagementListFactory,
    private val monitoringParamsMapper: AttributesFactory,
    private val consumerProfileMapper: SdkConfigFactory,
    private val registerPusherUseCase: PushRegistrationUseCase,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val findEngagementUseCase: EngagementFetcher,
    private val initialiseEvdeDexUseCase: ChatInitializer,
    private val analytics: Analytics,
    private val logoutUseCase: ChatEngineLogoutUseCase,
) : ChatEngine {

    override suspend fun disconnect() {
        // State and campaign are reset before the logout use case runs, so isInitialized and
        // isConnected already return false even if execute throws.
        _chatState.value = ChatSessionController.ChatSessionState.Initial
        campaignInfo = null
        logoutUseCase.execute()
    }

    /**
     * Set only by applyCampaignInfo and cleared by disconnect and initialiseEvdeDex; null means no
     * lookup has found a campaign since the last reset.
     */
    private var campaignInfo: CampaignInfo? = null

    private val _chatState = MutableLiveData<ChatSessionController.ChatSessionState>(ChatSessionController.ChatSessionState.Initial)
    /**
     * Read-only view handed out by getChatStateLiveData, so observers can watch the state but
     * cannot set it.
     */
    private var chatStateLiveData: LiveData<ChatSessionController.ChatSessionState> = _chatState

    override suspend fun findEngagementAuthenticated(accountDetailsSummary: AccountDetailsSummary): Boolean {
        _chatState.value = applyCampaignInfo(findEngagementUseCase.fetchEngagement(accountDetailsSummary))
        // applyCampaignInfo has already stored the lookup result, so this is true exactly when a
        // campaign was found.
        return campaignInfo != null
    }

    // Stores the found campaign and returns the matching state: idle when one was found, closed otherwise.
    private fun applyCampaignInfo(campaignInfoTmp: CampaignInfo?): ChatSessionController.ChatSessionState {
        val chatState = if (campaignInfoTmp != null) {
            ChatSessionController.ChatSessionState.ChatSessionIdle
        } else {
            ChatSessionController.ChatSessionState.ChatSessionClosed
        }

        this.campaignInfo = campaignInfoTmp

        analytics.log(
            LogType.DEBUG,
            "EvdeDexChat - finding engagement campaign = $campaignInfoTmp",
        )

        return chatState
    }

    override suspend fun initialiseEvdeDex(onInitialisationStateUpdate: suspend (InitialisationState) -> Unit) {
        // Pending is published before the SDK initialises, and the campaign is cleared, so
        // isConnected stays false until a new lookup succeeds.
        this._chatState.value = ChatSessionController.ChatSessionState.ChatSessionPending
        this.campaignInfo = null
        val state = initialiseEvdeDexUseCase.initialize()
        // The callback gets whatever initialize returned; the chat state stays pending until a
        // lookup, configure or startChat changes it.
        onInitialisationStateUpdate(state)
    }

    override suspend fun findUnauthEngagement() {
        // Same path as the authenticated lookup but the result is not returned; callers learn the
        // outcome from isConnected or the LiveData.
        _chatState.value = applyCampaignInfo(findEngagementUseCase.fetchDefaultEngagement())
    }

    override fun getChatStateLiveData(): LiveData<ChatSessionController.ChatSessionState> {
        return chatStateLiveData
    }

    override fun configure(welcomeMessage: String?, onFragmentReady: (fragment: Fragment?) -> Unit) {
        analytics.log(
            LogType.DEBUG,
            "EvdeDexChat - using campaignInfo = $campaignInfo",
        )

        // The SDK may return no fragment, which the let below checks for.
        val fragment = MessagingSdk.getConversationFragment(
            authenticationParamsMapper.createUnauthenticated(),
            conversationViewParamsMapper.createConfigWithMessage(campaignInfo, welcomeMessage),
        )

        // The callback runs before any state change and also receives a null fragment; the state
        // becomes ChatSessionActive(false) only when a fragment exists, otherwise it is left as it
        // was.
        onFragmentReady(fragment)

        fragment?.let {
            _chatState.value = ChatSessionController.ChatSessionState.ChatSessionActive(false)
        }
    }

    /**
     * Suspends until the monitoring callback fires: onSuccess resumes with true, while onError and
     * onFailure log and resume with false.
     */
    override suspend fun handlePushPayload(payload: String): Boolean = suspendCancellableCoroutine { cont ->
        MonitoringFacade.sendSde(
            context,
            monitoringIdentityMapper.createEmptyList(),
            monitoringParamsMapper.createAttributesFromJson(buildConfigInfoProvider, payload),
            object : ListCallback {
                override fun onSuccess(lpSdeResponse: EngagementResponse) {
                    cont.resume(true)
                }

                override fun onError(errorType: MonitoringErrorType, exception: Exception?) {
                    analytics.log(LogType.DEBUG, exception?.message)

                    cont.resume(false)
                }

                override fun onFailure(type: MonitoringErrorType, throwable: Throwable?) {
                    // A Throwable that is not an Exception arrives as null, so the log line then
                    // records a null message.
                    onError(type, throwable as? Exception)
                }
            },
        )
    }

    /**
     * Needs both an active or idle state and a stored campaign; for example ChatSessionActive
     * after configure with a null campaign gives false.
     */
    override fun isConnected(): Boolean = isInitialized() && campaignInfo != null

    override suspend fun registerPushNotifications() {
        // Any Exception from fetching the push id or registering is logged and swallowed, so the
        // caller cannot tell that registration failed.
        try {
            val pushNotificationId = getPushIdUseCase.execute()
            registerPusherUseCase.registerForPush(
                pushNotificationId,
                authenticationParamsMapper.createAnonymous(),
                buildConfigInfoProvider.getAppId(),
                remoteConfig.chatConfig()
                    .accountId(),
            )
        } catch (e: Exception) {
            logger.logError(e)
        }
    }

    override fun isInitialized(): Boolean {
        // An unset LiveData value is treated as Initial, which counts as not initialised.
        val state = _chatState.value ?: ChatSessionController.ChatSessionState.Initial
        return state is ChatSessionController.ChatSessionState.ChatSessionActive ||
            state is ChatSessionController.ChatSessionState.ChatSessionIdle
    }

    override fun clearSession() {
        // Only an active session is changed: ChatSessionActive(false) becomes
        // ChatSessionActive(true), and any other state is left untouched.
        if (_chatState.value !is ChatSessionController.ChatSessionState.ChatSessionActive) return
        _chatState.value = ChatSessionController.ChatSessionState.ChatSessionActive(true)
    }

    override fun startChat(callingActivity: Activity, authKey: String, accountDetails: AccountDetailsSummary) {
        analytics.log(
            LogType.DEBUG,
            "EvdeDexChat - start chat in activity campaign = $campaignInfo",
        )

        // The profile built from the account details is applied before the conversation activity
        // is launched.
        MessagingSdk.setUserProfile(consumerProfileMapper.createSdkConfig(buildConfigInfoProvider, accountDetails))

        MessagingSdk.showConversationActivity(
            callingActivity,
            authenticationParamsMapper.createAuthenticated(authKey),
            conversationViewParamsMapper.createDefaultConfig(campaignInfo, context),
        )

        // The state becomes active as soon as the launch is requested, without waiting for any
        // result from the SDK.
        _chatState.value = ChatSessionController.ChatSessionState.ChatSessionActive(false)
    }
}
