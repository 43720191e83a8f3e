/*
 * Wraps each payment and saved-card request in the base repository's safeApiCall, passing it a
 * network-call lambda and a transform lambda that shapes the successful result, and sometimes an
 * onError lambda. Every result is typed as Any, so callers must check the type themselves.
 * postPayment and createPaymentIntent write status fields into the Bundle they are given and log a
 * "checkout3dsAuth" event, but only when the permissions provider allows analytics. The other
 * methods only cast, map or replace the response.
 */
package uk.co.alviro.creditcard.core.repo

import android.os.Bundle
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.webview2.WebViewEventListener
import app.response.StatementMapper
import app.permissions.PermissionsProvider
import analytics.Analytics
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.DeleteSavedCardRequestData
import uk.co.alviro.android.dataclasses.MakeCardDefaultRequestData
import uk.co.alviro.android.dataclasses.PaymentResponseData
import uk.co.alviro.android.dataclasses.PostPaymentRequestData
import uk.co.alviro.android.dataclasses.SavedCardsResponseData
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.base.Repository

class NativePaymentsRepositoryImpl(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    exceptionManager: ApiErrorMapper,
    private val analytics: Analytics,
    private val permissionsProvider: PermissionsProvider,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers
) :
    Repository(exceptionManager, analytics, eventLogger, logger, dispatchers),
    PaymentRepository {
    /**
     * The transform ignores the response body and returns true, so a successful call always yields
     * true.
     */
    override suspend fun deleteSavedCard(data: DeleteSavedCardRequestData): Any =
        safeApiCall(call = { connectionClient.deleteSavedCard(data) }, transform = {
            true
        })

    /**
     * The caller's Bundle is changed in place, and the same keys are written on both the success
     * path and the error path.
     */
    override suspend fun postPayment(
        sessionId: String,
        idempotencyKey: String,
        data: PostPaymentRequestData,
        bundle: Bundle
    ): Any =
        safeApiCall(call = {
            connectionClient.postPaymentForAccount(
                sessionId,
                idempotencyKey,
                data
            )
        }, transform = {
            val paymentResponse = it.data as PaymentResponseData
            if (permissionsProvider.isAnalyticsAllowed()) {
                // String templates turn a null status into the text "null", not an empty value.
                bundle.putString("apiResponseAuthStatus", "${paymentResponse.status}")
                bundle.putString("apiHttpStatusCode", "${it.code}")
                analytics.trackEvent("checkout3dsAuth", bundle)
            }
            paymentResponse
        }, onError = {
            if (permissionsProvider.isAnalyticsAllowed()) {
                bundle.putString("apiHttpStatusCode", "${it.code}")
                // Falls back to "none" when the error is null, so the key is always present in the
                // logged event.
                bundle.putString(
                    "apiResponseErrorCode",
                    it.error?.let { error -> ErrorMessageParser.parseErrorMessage(error) } ?: "none"
                )
                analytics.trackEvent("checkout3dsAuth", bundle)
            }
        })

    /**
     * Unlike postPayment, this logs no analytics, and the as-cast throws ClassCastException if
     * data is not a PaymentResponseData.
     */
    override suspend fun submitPayment(data: PostPaymentRequestData): Any =
        safeApiCall(call = {
            connectionClient.postPayment(data)
        }, transform = {
            it.data as PaymentResponseData
        })

    /**
     * Sends no request body, only the session and idempotency key, and logs the same event name
     * and keys as postPayment.
     */
    override suspend fun createPaymentIntent(
        sessionId: String,
        idempotencyKey: String,
        bundle: Bundle
    ): Any =
        safeApiCall(call = {
            connectionClient.getFasterPaymentsPayee(sessionId, idempotencyKey)
        }, transform = {
            val paymentResponse = it.data as PaymentResponseData
            if (permissionsProvider.isAnalyticsAllowed()) {
                bundle.putString("apiResponseAuthStatus", "${paymentResponse.status}")
                bundle.putString("apiHttpStatusCode", "${it.code}")
                analytics.trackEvent("checkout3dsAuth", bundle)
            }
            paymentResponse
        }, onError = {
            if (permissionsProvider.isAnalyticsAllowed()) {
                bundle.putString("apiHttpStatusCode", "${it.code}")
                bundle.putString(
                    "apiResponseErrorCode",
                    it.error?.let { error -> ErrorMessageParser.parseErrorMessage(error) } ?: "none"
                )
                analytics.trackEvent("checkout3dsAuth", bundle)
            }
        })

    /**
     * Passes the whole call result to the mapper, not just its data field.
     */
    override suspend fun fetchPaymentMethods(): Any =
        safeApiCall(call = { connectionClient.getAppConfig() }, transform = {
            modelMapper.mapPaymentsAmounts(it)
        })

    /**
     * Generics are erased at runtime, so the cast checks only that data is a Success, not its
     * payload type.
     */
    override suspend fun fetchSavedCards(): Any? =
        safeApiCall(call = { connectionClient.getWidgets() }, transform = {
            (it.data as APIResponse.Success<SavedCardsResponseData>).success.cards
        })

    /**
     * As with deleteSavedCard, success is reported as a plain true.
     */
    override suspend fun makeCardDefault(data: MakeCardDefaultRequestData): Any =
        safeApiCall(call = { connectionClient.makeCardDefault(data) }, transform = {
            true
        })


}
