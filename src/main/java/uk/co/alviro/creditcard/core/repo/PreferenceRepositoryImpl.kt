/*
 * Reads and updates the statement delivery preference through ApiService. Each method passes a
 * network call and a mapping lambda to the inherited execute helper, and the mapped value is what
 * it returns.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import app.core2.ApiErrorMapper
import dispatch.Dispatchers
import events.EventLogger
import app.response.StatementMapper
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.creditcard.core.base.Repository
import app.webview2.WebViewEventListener

class PreferenceRepositoryImpl(
    private val connectionClient: ApiService,
    val modelMapper: StatementMapper,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(exceptionManager, analytics, eventLogger, logger, dispatchers), StatementsDeliveryRepository {

    /**
     * Fetches the whole account summary, and the model mapper pulls the delivery preference out of
     * that response.
     */
    override suspend fun fetchDeliveryPreference(): EStatementsDeliveryPreference {
        return execute(
            apiCall = { connectionClient.getAccountSummary() },
            transform = { modelMapper.mapDeliveryPreference(it) })
    }

    /**
     * The response's data field is cast straight to Boolean, so a null or non-Boolean value makes
     * the cast throw instead of returning.
     */
    override suspend fun updateStatementsDelivery(option: UpdateStatementsDeliveryRequest): Boolean {
        return execute(
            apiCall = { connectionClient.updateStatementsDelivery(option) },
            transform = { it.data as Boolean })
    }
}
