package uk.co.alviro.creditcard.play_integrity.repo

import analytics.AppAnalytics
import app.core2.ApiErrorMapper
import events.AppEventLogger
import logging.OldLogger
import nonce.PlayIntegrityNonceGenerator
import threading.AppDispatchers
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData
import uk.co.alviro.creditcard.core.base.Repository

internal class IntegrityRepositoryImpl(
    private val bffRestClient: BffRestApi,
    private val packageName: String,
    private val nonceGenerator: PlayIntegrityNonceGenerator,
    private val integrityTokenManager: PlayIntegrityTokenRequester,
    exceptionManager: ApiErrorMapper,
    analytics: AppAnalytics,
    eventLogger: AppEventLogger,
    logger: OldLogger,
    dispatchers: AppDispatchers,
) : Repository(
    exceptionManager = exceptionManager,
    analytics = analytics,
    eventLogger = eventLogger,
    logger = logger,
    appDispatchers = dispatchers
), PlayIntegrityRepository {

    override suspend fun verifyIntegrity() {
        // The nonce is generated first because the token request is bound to it, and the same
        // nonce is sent with the token so both can be checked together. A new nonce and token are
        // obtained on every call. The response body is ignored, so success here only means nothing
        // threw.
        executeApiCall(
            callApi = {
                val nonce = nonceGenerator.generateNonceForPlayIntegrity()
                val integrityRequestToken = integrityTokenManager.getIntegrityToken(nonce)

                val integrityRequestData = IntegrityRequestData(
                    apiRequestToken = integrityRequestToken,
                    nonce = nonce,
                    packageName = packageName,
                )
                bffRestClient.submitIntegrity(
                    playIntegrityRequest = integrityRequestData
                )
            },
            handleResponse = { /* Do nothing */ })
    }
}
