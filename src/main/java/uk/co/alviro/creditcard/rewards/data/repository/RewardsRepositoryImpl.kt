package uk.co.alviro.creditcard.rewards.data.repository

import analytics.Analytics
import coroutines.DispatcherProvider
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import events.EventLogger
import app.rewards.query.RewardsQuery
import rewards.model.RewardsPoints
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
    override suspend fun getRewardsDetails(): RewardsPoints {
        val apolloResponse: GraphQLResult<RewardsQuery.Data> =
            graphQLClientProvider.getClient().query(rewardsQuery)
        // Only a failed result throws. A success without an account still returns points.
        if (apolloResponse.isSuccess) {
            val account = apolloResponse.data?.account
            return if (account != null) {
                RewardsPoints(
                    account.totalCashBackPoints,
                    account.cycleToDatePoints
                )
            } else {
                // A missing account falls back to default RewardsPoints instead of failing the
                // load.
                RewardsPoints()
            }
        }
        else {
            // Failure surfaces as GraphQLException carrying the result's error, matching the
            // @Throws declaration.
            throw GraphQLException(apolloResponse.error)
        }
    }
}
