/*
 * Loads the account's rewards points through a GraphQL session. A successful response is mapped
 * into a Rewards value, and a failed one is turned into a GraphQLException. The constructor passes
 * the error mapper, analytics, logging and dispatcher dependencies straight to the Repository base
 * class; only the session and the query are used in this class.
 */
package uk.co.alviro.creditcard.rewards.data.repository

import analytics.Analytics
import dispatch.Dispatchers as DispatcherProvider
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import events.EventLogger
import app.rewards.query.RewardsQuery
import rewards.Rewards
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.graphql.GraphQLResult
import app.webview2.WebViewEventListener

class RewardsRepositoryImpl(
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: DispatcherProvider,
    private val graphQLClientProvider: GraphQlSession,
    private val rewardsQuery: RewardsQuery
) : Repository(
    exceptionManager,
    newDayAnalytics,
    eventLogger,
    logger,
    dispatchers
), RewardsRepository {

    @Throws(GraphQLException::class)
    override suspend fun fetchRewards(): Rewards {
        // Gets a client from the session on each call and runs the injected query on it.
        val apolloResponse: GraphQLResult<RewardsQuery.Data> =
            graphQLClientProvider.getClient().query(rewardsQuery)
        if (apolloResponse.isSuccess) {
            val account = apolloResponse.data?.account
            // A successful response can still carry a null account, so this is checked before
            // reading the points.
            return if (account != null) {
                Rewards(
                    account.totalCashBackPoints,
                    account.cycleToDatePoints
                )
            } else {
                // A missing account falls back to default Rewards instead of failing the
                // load.
                Rewards()
            }
        }
        else {
            // A failed result reaches callers as a GraphQLException wrapping the result's
            // throwable.
            throw GraphQLException(apolloResponse.throwable)
        }
    }
}
