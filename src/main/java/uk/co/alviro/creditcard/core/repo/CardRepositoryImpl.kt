/*
 * Card repository that hands each operation to the local card store or to a network client, adding
 * almost no logic of its own. Most methods forward one call and return its result unchanged.
 * syncCard runs a batch of store clears in sequence. updateApiUrls gives each of the three network
 * clients its own URL and the same optional header map. All state lives in the store and clients
 * rather than in this class. The error mapper, analytics, loggers and dispatchers are passed
 * through to the base Repository.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import app.core2.ApiErrorMapper
import events.EventLogger
import java.util.UUID
import app.webview2.WebViewEventListener
import dispatch.Dispatchers
import uk.co.alviro.android.ApiService
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.core.CardType
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi

class CardRepositoryImpl(
    private val database: LocalCardDataStore,
    private val connectionClient: ApiService,
    private val acquisitionConnectionClient: AcquisitionsApi,
    private val bffRestClient: BffRestApi,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers
) : Repository(exceptionManager, analytics, eventLogger, logger, dispatchers),
    CardRepository {

    override fun setLastUpdated(timestamp: Long) {
        database.setLastSyncTime(timestamp)
    }

    /**
     * The bytes are saved only in the local store under the given name, through saveCardArt; no
     * network call is made. fetchCardInfo reads them back and may return null.
     */
    override suspend fun uploadDocument(name: String, bytes: ByteArray) {
        database.saveCardArt(name, bytes)
    }

    /**
     * The value comes from the API service's getDeviceId; the local store is not consulted.
     */
    fun getMobileApiUrl(): String {
        return connectionClient.getDeviceId()
    }

    override fun getCardType(): CardType {
        return database.getCardType()
    }

    override fun setCardActive(active: Boolean) {
        database.setOnboardingShown(active)
    }

    // Non-short-circuit `or`: both flags are always read.
    override fun hasCard(): Boolean = !(database.isRegistered() or database.isOnboardingShown())

    /**
     * The result is the store's offline-mode flag, unchanged.
     */
    override fun isCardEligible(): Boolean {
        return database.isOfflineMode()
    }

    override fun resetCardState() {
        // Each call writes a freshly generated random UUID string, so the previous token is
        // overwritten and never reused.
        database.setToken(UUID.randomUUID().toString())
    }

    override fun clear() {
        connectionClient.clearSession()
    }

    override suspend fun fetchCardInfo(): ByteArray? = database.fetchCardArt()

    override fun refresh() {
        database.clearSession()
    }

    override fun getTimestamp(): Long = database.getLastSyncTime()

    override fun clearCache() {
        database.clearAuth()
    }

    override fun syncCard() {
        // The four calls run in this order on the store; if one throws, the later ones do not run.
        database.apply {
            resetPreferences()
            clearCache()
            clearRecent()
            clearCards()
        }
    }

    override fun setCardVisible(visible: Boolean) {
        database.setRemembered(visible)
    }

    override fun close() {
        database.clearFavourites()
    }

    override fun isCardActive(): Boolean {
        return database.isEnabled()
    }

    override fun getCardCount(): Int {
        return database.getCardCount()
    }

    override fun setNotified(notified: Boolean) {
        database.setTermsAccepted(notified)
    }

    override fun markRead() {
        database.clearPreferences()
    }

    override fun unlock() {
        connectionClient.logout()
    }

    override fun setBlocked(blocked: Boolean) {
        database.setSyncPending(blocked)
    }

    /**
     * Headers may be null and are passed as-is to every client. Clients are updated in the order
     * mobile, acquisition, BFF, so an exception part-way leaves the later ones unchanged.
     */
    fun updateApiUrls(
        mobileApiUrl: String,
        bffRestApiUrl: String,
        acquisitionApiUrl: String,
        headers: Map<String, String>?
    ) {
        connectionClient.trackEvent(mobileApiUrl, headers)
        acquisitionConnectionClient.postEvent(acquisitionApiUrl, headers)
        // Unlike the other two clients, addHeaders takes the headers first and the URL second.
        bffRestClient.addHeaders(headers, bffRestApiUrl)
    }
}
