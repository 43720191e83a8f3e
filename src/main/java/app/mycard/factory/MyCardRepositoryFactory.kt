/*
 * Builds the My Card repository by passing ten collaborators to MyCardRepositoryImpl and returning
 * it as a CardRepository, so callers depend only on that interface. The factory keeps no state,
 * and each call creates a new instance.
 */
package app.mycard.factory

import analytics.Analytics
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import events.EventLogger
import app.operation.CardsToActivateQuery
import app.operation.MyCardQuery
import app.permissions.PermissionsProvider
import app.webview2.WebViewEventListener
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.mycard.repository.CardRepository
import uk.co.alviro.creditcard.mycard.repository.MyCardRepositoryImpl

/**
 * Factory for repositories of the My Card feature.
 */
class MyCardRepositoryFactory {
    /**
     * Arguments are forwarded by position in the same order as the parameters. Adding, removing or
     * reordering a parameter must therefore be matched against the implementation's constructor.
     */
    fun createMyCardRepository(
        graphQLClientProvider: GraphQlSession,
        permissionsProvider: PermissionsProvider,
        myCardQuery: MyCardQuery,
        cardsToActivateQuery: CardsToActivateQuery,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        newDayAnalytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): CardRepository = MyCardRepositoryImpl(
        graphQLClientProvider,
        permissionsProvider,
        myCardQuery,
        cardsToActivateQuery,
        database,
        exceptionManager,
        newDayAnalytics,
        eventLogger,
        logger,
        dispatchers
    )
}
