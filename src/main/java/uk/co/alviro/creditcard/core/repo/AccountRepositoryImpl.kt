/*
 * Fronts ApiService calls through the base Repository's cachedRequest, passing each one a store
 * lambda, a network request and a mapper that turns the response into an app model. The read
 * methods that take forceUpdate use that flag to choose between no stored value (null) and the
 * copy held in LocalCardDataStore. Their mappers write fresh results back into the store, so a
 * later call without forceUpdate can be served from it. The synchronous flag getters read only
 * CacheAccountDetails, which in this class is written only by setBiometricEnabled, so they return
 * false until that has stored something.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.webview2.WebViewEventListener
import app.response.StatementMapper
import app.model.AccountDetailsSummary
import app.model.AccountFullDetailsModel
import app.model.AccountSummary
import app.model.CacheAccountDetails
import app.model.CvvDetails
import app.model.NotificationPreferences
import app.model.PendingAuthorisationTransaction
import app.model.SpendCap
import app.permissions.Entitlements
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.ApprovalStatus
import uk.co.alviro.android.dataclasses.MarketingPreferencesRequest
import uk.co.alviro.android.dataclasses.SetSpendCapRequest
import uk.co.alviro.android.dataclasses.SpendingCapResponse
import uk.co.alviro.android.dataclasses.VerifyPendingAuthorisationTransactionRequest
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore

/**
 * Only the first four constructor parameters are used here; the rest go straight to the Repository
 * superclass.
 */
class AccountRepositoryImpl(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    private val userEntitlements: Entitlements,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(
    exceptionManager,
    newDayAnalytics,
    eventLogger,
    reporting = logger,
    dispatchers = dispatchers,
), AccountRepository {

    override suspend fun submitRequest(
        customerNumber: String,
        marketingPreference: NotificationPreferences
    ) {
        // The store lambda always yields null and the mapper discards the response, so each call
        // goes to the network and the method returns Unit.
        cachedRequest(
            store = { null },
            request = {
                connectionClient.updateNotificationPreferences(
                    modelMapper.buildNotificationPreferencesRequest(customerNumber, marketingPreference)
                )
            },
            mapper = {}
        )
    }

    override suspend fun setNotificationsEnabled(forceUpdate: Boolean): AccountSummary {
        // The mapper saves the mapped summary with setAccountSummary, which is what the non-forced
        // branch reads back on the next call.
        return cachedRequest(
            store = {
                if (forceUpdate) {
                    null
                } else {
                    database.getAccountSummary()
                }
            },
            request = connectionClient::getAuthCodeStatus,
            mapper = {
                modelMapper.mapAccountSummary(it)
                    .also(database::setAccountSummary)
            }
        )
    }

    override suspend fun fetchAccount(customerNumber: String): NotificationPreferences {
        // Sends a MarketingPreferencesRequest built from the customer number alone and maps the
        // reply to NotificationPreferences; nothing is read from or written to the store.
        return cachedRequest(
            store = { null },
            request = {
                connectionClient.updateMarketingPreferences(MarketingPreferencesRequest(customerNumber))
            },
            mapper = { modelMapper.mapMarketingPreferences(it) }
        )
    }

    override fun isSessionActive(): Boolean {
        // Reports the cached isInCollections flag, and false when no CacheAccountDetails is
        // stored.
        return database.getCacheAccountDetails()?.isInCollections ?: false
    }

    override suspend fun refreshAccount(): CacheAccountDetails? {
        // Reads only the local store and makes no network call; returns null when nothing has been
        // cached.
        return database.getCacheAccountDetails()
    }

    override fun isAccountLocked(): Boolean {
        // Reports the cached isPaymentMatchActive flag, defaulting to false when the cache is
        // empty.
        return database.getCacheAccountDetails()?.isPaymentMatchActive ?: false
    }

    override suspend fun setBiometricEnabled(forceUpdate: Boolean): AccountDetailsSummary {
        return cachedRequest(
            store = {
                if (forceUpdate) {
                    null
                } else {
                    database.getAccountDetailsSummary()
                }
            },
            request = connectionClient::getSavedCards,
            mapper = { response ->
                modelMapper.mapAccountDetails(response).also {
                    database.setAccountDetailsSummary(it)
                    // The positional arguments must stay in the CacheAccountDetails constructor's
                    // order. Nullable text fields become "" so the cached record never holds null
                    // strings, while customerNumber is passed through unchanged.
                    database.setCacheAccountDetails(
                        CacheAccountDetails(
                            it.getData().accountNumber ?: "",
                            it.getData().customer.fullName ?: "",
                            it.getData().customer.customerNumber,
                            it.getData().customer.email ?: "",
                            it.getData().org ?: "",
                            it.getData().logo ?: "",
                            it.isInPD36(),
                            it.isInCollections(),
                            it.isPaymentFreezeActive(),
                            it.isPaymentMatchActive(),
                            it.getPreviousBrand(),
                            it.hasUnreadLetters(),
                        )
                    )
                    // Entitlements are pushed to userEntitlements only after both cache writes
                    // have run.
                    userEntitlements.updateEntitlements(it.getEntitlements() as Map<String, String>)
                }
            }
        )
    }

    override suspend fun saveAccountDetails(details: SpendCap): SpendingCapResponse {
        return cachedRequest(
            store = { null },
            request = {
                connectionClient.setSpendCap(
                    SetSpendCapRequest(details.getAmount().toInt(), details.getCapType(), details.getPriority())
                )
            },
            mapper = {
                modelMapper.mapSpendingCap(it)
                    .also {
                        // Runs inside the mapper, so the flags are cleared only once a response
                        // has been mapped.
                        database.clearFlags()
                    }
            }
        )
    }

    override fun isFirstLaunch(): Boolean {
        // Reports the cached isPaymentFreezeActive flag, or false when nothing is cached.
        return database.getCacheAccountDetails()?.isPaymentFreezeActive ?: false
    }

    override suspend fun setAccountLocked(forceUpdate: Boolean): AccountFullDetailsModel {
        // Without forceUpdate, the stored full details are offered; a fresh getProfile response is
        // mapped and saved with setAccountFullDetails.
        return cachedRequest(
            store = {
                if (forceUpdate) {
                    null
                } else {
                    database.getAccountFullDetails()
                }
            },
            request = { connectionClient.getProfile() },
            mapper = { response ->
                modelMapper.mapAccountFullDetails(response).also(database::setAccountFullDetails)
            }
        )
    }

    override suspend fun updateApprovalStatus(
        transactionId: String,
        approvalStatus: ApprovalStatus
    ): Boolean {
        // The mapper ignores the response body, so the Boolean result is true whenever mapping is
        // reached.
        return cachedRequest(
            store = { null },
            request = {
                connectionClient.verifyPendingTransaction(
                    VerifyPendingAuthorisationTransactionRequest(transactionId, approvalStatus)
                )
            },
            mapper = { true }
        )
    }

    override suspend fun clearAccount(): PendingAuthorisationTransaction? {
        // Fetches through getNotificationPreferences and maps the reply with
        // mapPendingTransaction; nothing local is read or cleared.
        return cachedRequest(
            store = { null },
            request = {
                connectionClient.getNotificationPreferences()
            },
            mapper = { modelMapper.mapPendingTransaction(it) }
        )
    }

    override fun hasAccount(): Boolean {
        // Reports the cached isInPD36 flag, defaulting to false without cached details.
        return database.getCacheAccountDetails()?.isInPD36 ?: false
    }

    override suspend fun loadAccount(): CvvDetails? {
        // Requests the integrity token and maps it with mapCvv; the result is never stored, so
        // each call hits the network.
        return cachedRequest(
            store = { null },
            request = { connectionClient.getIntegrityToken() },
            mapper = { modelMapper.mapCvv(it) }
        )
    }
}
