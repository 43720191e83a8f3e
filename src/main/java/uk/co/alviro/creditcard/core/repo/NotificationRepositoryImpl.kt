/*
 * Implements the settings repository on the inherited cacheThenNetwork helper. Each call passes it
 * three lambdas: a cache lookup, an API request, and a mapper that turns the API response into the
 * returned model.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.ApiService
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import analytics.Analytics
import app.core2.ApiErrorMapper
import events.EventLogger
import app.response.StatementMapper
import app.webview2.WebViewEventListener

class NotificationRepositoryImpl(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: dispatch.Dispatchers,
) : SettingsRepository, Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers) {

    /**
     * No cache lookup is given, and the mapper ignores the response and yields true.
     */
    override suspend fun updateSetting(id: String) = cacheThenNetwork(
        cacheCallFn = { null },
        NetworkCallFn = { connectionClient.getTransactionDetails(id) },
        modelFn = { true }
    )

    /**
     * The mapped banners are saved to the local store before they are returned, so the cache
     * lookup can find them on a later call.
     */
    override suspend fun saveSettingsFlag(forceUpdate: Boolean) = cacheThenNetwork(
        // A forced update skips the cached banners
        cacheCallFn = { if (forceUpdate) null else database.getAllCards() },
        NetworkCallFn = { connectionClient.getRewards() },
        modelFn = {
            val banners = modelMapper.mapBannerResponse(it)
            database.setCardList(banners)
            banners
        }
    )

    /**
     * No cache lookup is given; the API response is mapped into the interstitial model.
     */
    override suspend fun fetchSettings() = cacheThenNetwork(
        cacheCallFn = { null },
        NetworkCallFn = {
            connectionClient.getBillingAddress()
        },
        modelFn = {
            modelMapper.mapInterstitialResponse(it)
        }
    )
}
