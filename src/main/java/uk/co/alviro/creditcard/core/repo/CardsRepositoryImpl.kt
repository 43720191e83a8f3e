/*
 * Fetches marketing and payment data through ApiService, using the shared executeRequest flow
 * inherited from Repository. Each call gives executeRequest three things: an optional local
 * lookup, a remote call, and a mapper that turns the response into a data class. Only the
 * active-card result is written to LocalCardDataStore; the card-number result is mapped and
 * returned without being stored.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.ActiveCardListData
import uk.co.alviro.android.dataclasses.CardNumbersDataList
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore

class CardsRepositoryImpl constructor(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers),
    MarketingRepository {

    override suspend fun updateMarketingConsent(forceUpdate: Boolean): ActiveCardListData {
        // When forceUpdate is true, the local lookup returns null, so cached data is not supplied
        // for this call.
        return executeRequest(
            { if (forceUpdate) null else database.getActiveCardListData() },
            { connectionClient.getMarketingPreferences() },
            { r ->
                val marketingPreferences = modelMapper.mapActiveCards(r)
                // The mapped data is stored before it is returned, so a later non-forced call can
                // read it back through getActiveCardListData.
                database.setActiveCardListData(marketingPreferences)

                marketingPreferences
            }
        )
    }

    override suspend fun getMarketingConsent(): CardNumbersDataList {
        // No local lookup is passed, so this call depends only on getPaymentDetails.
        return executeRequest(
            null,
            { connectionClient.getPaymentDetails() },
            { r ->
                val paymentDetails = modelMapper.mapCardNumbers(r)
                paymentDetails
            }
        )
    }
}
