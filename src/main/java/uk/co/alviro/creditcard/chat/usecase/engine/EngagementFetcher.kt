/*
 * The two public fetches differ only in the identity list and attributes they build. Each then
 * hands its continuation to startRequest, whose callback resumes the coroutine once
 * MonitoringFacade replies.
 */
package uk.co.alviro.creditcard.chat.usecase.engine

import android.content.Context
import app.ui.views.BuildConfigInfoProvider
import app.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.engagement.EngagementSpec
import app.evdedex.bridge.AttributesFactory
import app.evdedex.bridge.CampaignMapper
import app.evdedex.bridge.EngagementListFactory
import app.model.AccountDetailsSummary
import app.config.Configuration2 as Configuration
import monitoring.MonitoringFacade
import com.evdedex.infra.CampaignInfo
import response.EngagementResponse
import kotlin.coroutines.resume

/**
 * Wraps the engagement lookup of MonitoringFacade as suspend calls. Each fetch resumes with the campaign found in the
 * response, or with null on any failure.
 */
class EngagementFetcher(
    private val context: Context,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val monitoringIdentityMapper: EngagementListFactory,
    private val monitoringParamsMapper: AttributesFactory,
    private val campaignInfoMapper: CampaignMapper,
) {
    /**
     * Uses identities derived from the account details together with language attributes, so the
     * lookup is tied to that account.
     */
    suspend fun fetchEngagement(accountDetails: AccountDetailsSummary): CampaignInfo? =
        suspendCancellableCoroutine { continuation ->
            val monitoringIdentityList =
                monitoringIdentityMapper.createEngagementList(accountDetails)
            val monitoringAttributes =
                monitoringParamsMapper.createLanguageAttributes(buildConfigInfoProvider)

            startRequest(continuation, monitoringIdentityList, monitoringAttributes)
        }

    /**
     * Sends an empty identity list with the general attributes, for a lookup made without any
     * account.
     */
    suspend fun fetchDefaultEngagement(): CampaignInfo? =
        suspendCancellableCoroutine { continuation ->
            val monitoringIdentityList =
                monitoringIdentityMapper.createEmptyList()
            val monitoringAttributes =
                monitoringParamsMapper.createAttributes(buildConfigInfoProvider)

            startRequest(continuation, monitoringIdentityList, monitoringAttributes)
        }

    /**
     * There is no cancellation handler, so a cancelled fetch still runs, and its late result is
     * dropped by the continuation.
     */
    private fun startRequest(
        continuation: CancellableContinuation<CampaignInfo?>,
        list: List<EngagementSpec>,
        config: Configuration,
    ) {
        MonitoringFacade.getEngagement(
            context.applicationContext,
            list,
            config,
            null,
            object : EngagementCallback {

                // The error type and exception are neither inspected nor logged, so every error
                // maps to null.
                override fun onError(errorType: MonitoringErrorType, e: Exception?) {
                    continuation.resume(null)
                }

                override fun onSuccess(lpEngagementResponse: EngagementResponse) {
                    // findCampaign picks the campaign out of the response, and its result is
                    // handed to the caller as is.
                    val campaign = campaignInfoMapper.findCampaign(lpEngagementResponse)
                    continuation.resume(campaign)
                }

                // A Throwable that is not an Exception becomes a null e, and the fetch still
                // resumes with null through onError.
                override fun onException(type: MonitoringErrorType, e: Throwable) {
                    onError(type, e as? Exception)
                }
            },
        )
    }
}
