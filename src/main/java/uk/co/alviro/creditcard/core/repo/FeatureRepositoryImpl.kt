/*
 * Loads the mobile feature configuration from BffRestApi, keeps only toggles whose names start
 * with the prod_ prefix, logs it as JSON and wraps it in FeatureConfiguration. Failures other than
 * BrandClosedError become an empty configuration. checkIfBrandIsClosed sends the same getChallenge
 * request through safeApiCall.
 */
package uk.co.alviro.creditcard.core.repo

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.model.FeatureConfiguration
import app.webview2.WebViewEventListener
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration
import uk.co.alviro.creditcard.core.BrandClosedError
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.base.Repository

class FeatureRepositoryImpl(
    private val bffRestClient: BffRestApi,
    private val exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    private val logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers), NotificationRepository {

    fun MobileFeatureConfiguration.filterProdToggles(): MobileFeatureConfiguration {
        // Builds a new configuration instead of changing the receiver. For toggles named prod_a
        // and dev_b, only prod_a is kept.
        return MobileFeatureConfiguration(featureToggles.filter { it.name.startsWith("prod_") })
    }

    override suspend fun fetchNotifications(): FeatureConfiguration {
        val list = try {
            val apiResponse = bffRestClient.getChallenge() as APIResponse
            if (apiResponse.isSuccessful) {
                (apiResponse.data as MobileFeatureConfiguration).filterProdToggles()
            } else {
                throw exceptionManager.mapException(apiResponse)
            }
        } catch (e: Exception) {
            // Only BrandClosedError propagates. Anything else falls back to an empty toggle list,
            // including what mapException returns for an unsuccessful response and a failed cast
            // of the response or its data.
            if (e is BrandClosedError) {
                throw e
            }
            MobileFeatureConfiguration(emptyList())
        }
        logger.onPageStarted(list.toJsonString())
        return FeatureConfiguration(list)
    }

    suspend fun checkIfBrandIsClosed(): BrandState {
        return safeApiCall({
            bffRestClient.getChallenge()
        }, {
            // Any successful response means the brand is still open.
            BrandState.BrandOpen
        })
    }
}
