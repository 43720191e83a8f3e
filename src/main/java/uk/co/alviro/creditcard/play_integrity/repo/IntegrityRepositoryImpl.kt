/*
 * Runs the device integrity check from start to finish. verifyIntegrity creates a nonce and asks
 * the token requester for an integrity token bound to that nonce. It then posts the token, the
 * nonce and the package name to the backend. All of this work runs inside executeApi, which is
 * inherited from Repository, and the mapper passed here ignores the response.
 */
package uk.co.alviro.creditcard.play_integrity.repo

import analytics.Analytics
import app.core2.ApiErrorMapper
import events.EventLogger
import app.webview2.WebViewEventListener
import nonce.PlayIntegrityNonceGenerator
import dispatch.Dispatchers
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData
import uk.co.alviro.creditcard.core.base.Repository

internal class IntegrityRepositoryImpl(
    private val bffRestClient: BffRestApi,
    private val packageName: String,
    private val nonceGenerator: PlayIntegrityNonceGenerator,
    private val integrityTokenManager: PlayIntegrityTokenRequester,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(
    exceptionMapper = exceptionManager,
    analytics = analytics,
    eventLogger = eventLogger,
    reporting = logger,
    dispatchers = dispatchers
), PlayIntegrityRepository {

    override suspend fun verifyIntegrity() {
        // The same nonce goes into the token request and into the submitted data, so the backend
        // receives the value the token was requested with. Generating it twice would break that
        // match.
        executeApi(
            block = {
                val nonce = nonceGenerator.generateNonceForPlayIntegrity()
                val integrityRequestToken = integrityTokenManager.getIntegrityToken(nonce)

                val integrityRequestData = IntegrityRequestData(
                    token = integrityRequestToken,
                    nonce = nonce,
                    packageName = packageName,
                )
                bffRestClient.submitIntegrity(
                    integrityRequestData = integrityRequestData
                )
            },
            mapper = { /* Do nothing */ })
    }
}
