/*
 * Widget repository that routes four remote calls on the API service through the inherited apiCall
 * helper. Each call pairs a request lambda with a mapper that turns the response into the returned
 * value. Two of them cast response.data to Boolean, one maps the whole response with
 * StatementMapper, and setWidgetEnabled drops the response through an empty mapper.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import app.core2.ApiErrorMapper
import events.EventLogger
import app.webview2.WebViewEventListener
import app.response.StatementMapper
import dispatch.Dispatchers
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.SingleWidget
import uk.co.alviro.creditcard.core.base.Repository

internal class WelcomePortalRepositoryImpl(
    val connectionClient: ApiService,
    val modelMapper: StatementMapper,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers
) : Repository(exceptionManager, analytics, eventLogger, logger, dispatchers),
    WidgetRepository {

    /**
     * The empty mapper makes the result Unit, so callers learn nothing from the response body.
     */
    override suspend fun setWidgetEnabled(status: Boolean) {
        apiCall(
            request = { connectionClient.setSpendCapEnabled(status) },
            mapper = {}
        )
    }

    /**
     * The cast throws if data is null or is not a Boolean.
     */
    override suspend fun fetchWidgets() = apiCall(
        request = { connectionClient.getGpayStatus() },
        mapper = { response -> response.data as Boolean }
    )

    override suspend fun saveWidget(singleWidget: SingleWidget) = apiCall(
        request = { connectionClient.updateWidget(singleWidget) },
        mapper = { response -> response.data as Boolean }
    )

    /**
     * The whole response, not just its data field, goes to mapWelcomeProgress.
     */
    override suspend fun refreshWidgets() = apiCall(
        request = { connectionClient.getCreditScore() },
        mapper = { response -> modelMapper.mapWelcomeProgress(response) }
    )
}
