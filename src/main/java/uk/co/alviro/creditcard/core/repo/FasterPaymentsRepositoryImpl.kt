/*
 * Wraps three ApiService calls in the inherited safeApiCall, each pairing a request lambda with a
 * StatementMapper conversion. filterStatements and downloadStatement share state through
 * LocalCardDataStore: the first writes a value with setUserId and the second reads it back with
 * getUserId. filterStatements therefore has to run first for downloadStatement to send the value
 * it produced.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.model.CreatePaymentPayload
import app.model.FasterPayment
import app.model.PaymentStatus
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import uk.co.alviro.android.ApiService
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore

class FasterPaymentsRepositoryImpl(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val dataBase: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(exceptionManager, analytics, eventLogger, logger, dispatchers), StatementRepository {

    override suspend fun fetchStatements(): FasterPayment {
        return safeApiCall({
            connectionClient.getAppConfig()
        }, {
            modelMapper.mapPayOnlineAmounts(it)
        })
    }

    override suspend fun downloadStatement(): PaymentStatus {
        return safeApiCall({
            // The payment id that filterStatements stored is read from the local store on every
            // call, so a newer payment takes effect on the next request.
            connectionClient.getAccountDetails(dataBase.getUserId())
        }, {
            modelMapper.mapPaymentStatus(it)
        })
    }

    override suspend fun filterStatements(payload: CreatePaymentPayload): String? {
        return safeApiCall({
            connectionClient.getTransactionsForPeriod(payload.amount, payload.currency)
        }, {
            // mapCreatePayment yields a pair. Its second element is saved to the local store
            // before the first element is returned, so the save happens inside the mapping step
            // and only after a response has been mapped.
            modelMapper.mapCreatePayment(it).also { p -> dataBase.setUserId(p.second) }.first
        })
    }
}
