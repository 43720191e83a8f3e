/*
 * Loads statement data for the card account in one of two ways. One is the cacheThenNetwork helper
 * inherited from Repository, backed by the REST clients and LocalCardDataStore. The other is
 * GraphQL queries with a CacheFirst fetch policy, and the permissions provider picks the path on
 * each call. Every GraphQL reply first goes through isParagonAvailable, and a discarded reply
 * becomes null, which each method turns into an empty result, false or an exception. Three public
 * methods return a pair whose Boolean is false when a reply with data has an error that matches
 * isParagonDown.
 */
package uk.co.alviro.creditcard.feature_statements.data.repository

import analytics.Analytics
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import app.core2.ApiErrorMapper
import kotlinx.datetime.LocalDate as Date
import dispatch.Dispatchers
import app.graphql2.GraphQlSession
import events.EventLogger
import app.model.ArchivedStatementsModel
import app.model.StatementSummary
import app.permissions.PermissionsProvider
import app.response.StatementMapper
import app.statement3.ArchivedStatementDocumentsQuery
import app.statement3.HasArchivedStatementsQuery
import app.statement3.StatementDatesQuery
import app.statement3.StatementOverviewQuery
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.android.dataclasses.StatementOverview
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.graphql.GraphQLError
import uk.co.alviro.graphql.GraphQLReply
import app.webview2.WebViewEventListener

/**
 * The unchecked-cast suppression covers the cast of database.recentCards to
 * List<StatementDateInfo>? in fetchProfileDetails; the exception manager, analytics, loggers and
 * dispatchers are only handed to the Repository base.
 */
@Suppress("UNCHECKED_CAST")
class StatementsRepositoryImpl(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    analytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession,
    private val permissionProvider: PermissionsProvider,
    private val bffRestConnectionClient: BffRestApi
) : ProfileDetailsRepository, Repository(exceptionManager, analytics, eventLogger, logger, dispatchers) {

    /**
     * The cache lambda returns null, so no stored value is supplied; the fetchNonce response for
     * documentId goes through decodeAttachment to give the bytes, and nothing is written to
     * LocalCardDataStore.
     */
    override suspend fun updateEmail(documentId: String): ByteArray = cacheThenNetwork(
        cacheCallFn = { null },
        NetworkCallFn = { bffRestConnectionClient.fetchNonce(documentId) },
        modelFn = { response: APIResponse -> modelMapper.decodeAttachment(response) }
    )

    override suspend fun fetchProfileDetails(): Pair<List<StatementDateInfo>, Boolean> {
        if (permissionProvider.isGraphqlEnabled().not()) {
            // On the REST path, cached recentCards are offered to cacheThenNetwork, and a
            // getChatHistory response is mapped by mapStatementDates and saved with setRecentCards
            // before being returned; the flag is always true here.
            return cacheThenNetwork(
                cacheCallFn = {
                    database.recentCards as List<StatementDateInfo>?
                },
                NetworkCallFn = {
                    connectionClient.getChatHistory()
                },
                modelFn = {
                    val dates = modelMapper.mapStatementDates(it)
                    database.setRecentCards(dates)
                    return@cacheThenNetwork dates
                }
            ) to true
        }

        val invoker = graphQLClientProvider.getClient()
        // A reply that has errors, none of which reports Paragon as down, becomes null here; an
        // error-free reply, or one with a Paragon-down error, is kept.
        val statementsResponse = invoker.query(
            StatementDatesQuery(),
            fetchPolicy = FetchPolicy.CacheFirst
        )
            .takeIf { it.isParagonAvailable().not() }

        return if (statementsResponse?.data != null) {
            // Rows are sorted by statementDate inside toStatementDateInfos and again by each
            // info's date. The flag is false when any error has classification "Unavailable" and
            // message "Paragon is down" compared exactly, whereas the filter above ignores case.
            statementsResponse.data!!.account.statements.toStatementDateInfos()
                .sortedByDescending { item -> item.date } to
                    !statementsResponse.errors.isParagonDown()
        } else {
            // A discarded or data-less reply gives an empty list with the flag true.
            emptyList<StatementDateInfo>() to true
        }
    }

    override suspend fun fetchDocuments(): Boolean {
        // Without the archived-statements permission, no query is sent and false is returned.
        if (permissionProvider.isArchivedStatementsEnabled().not()) return false

        val invoker = graphQLClientProvider.getClient()
        val account = invoker.query(
            query = HasArchivedStatementsQuery(),
            fetchPolicy = FetchPolicy.CacheFirst
        )
            .takeIf { it.isParagonAvailable().not() }?.data?.account

        // A discarded reply, missing data or a missing account all give false.
        return account?.hasArchivedStatements ?: false
    }

    override suspend fun updatePhone(statementId: String): Pair<StatementSummary, Boolean> {
        if (permissionProvider.isGraphqlEnabled().not()) {
            // This REST path is keyed by statementId: the cached summary is offered first, and a
            // fresh overview is mapped and stored with putStatementSummary under the same id
            // before being returned.
            return cacheThenNetwork(
                cacheCallFn = {
                    val cardsList = database.getStatementSummary(statementId)
                    return@cacheThenNetwork cardsList
                },
                NetworkCallFn = {
                    connectionClient.getStatementOverview(statementId)
                },
                modelFn = {
                    val statementOverview = modelMapper.mapStatementOverview(it)
                    database.putStatementSummary(statementId, statementOverview)
                    return@cacheThenNetwork statementOverview
                }
            ) to true
        }
        val invoker = graphQLClientProvider.getClient()
        val statementOverviewResponse = invoker.query(
            query = StatementOverviewQuery(statementId),
            fetchPolicy = FetchPolicy.CacheFirst
        ).takeIf { it.isParagonAvailable().not() }

        return if (statementOverviewResponse?.data != null) {
            // Only the first statement in the reply is used; if the list is empty, first() throws
            // NoSuchElementException.
            statementOverviewResponse.data!!.account.statements.first()
                .toStatementOverview() to !statementOverviewResponse.errors.isParagonDown()
        } else {
            // Unlike the list-returning methods, a discarded reply or null data is reported by
            // throwing rather than by returning a default value.
            throw IllegalArgumentException("No matching statement found with given id")
        }
    }

    /**
     * This method has no permission check and no REST path.
     */
    override suspend fun updateAddress(startDate: Date?): Pair<List<ArchivedStatementsModel>, Boolean> {
        val invoker = graphQLClientProvider.getClient()
        // Optional.present wraps startDate even when it is null, so the query always carries the
        // variable, as an explicit null in that case.
        val archivedStatementGraphQLResponse = invoker.query(
            query = ArchivedStatementDocumentsQuery(Optional.present(startDate)),
            fetchPolicy = FetchPolicy.CacheFirst
        ).takeIf { it.isParagonAvailable().not() }

        return if (archivedStatementGraphQLResponse?.data != null) {
            // Null entries are dropped before mapping, and a null document list becomes an empty
            // list inside toArchivedStatements.
            archivedStatementGraphQLResponse.data!!.account.archivedStatementDocuments?.filterNotNull().toArchivedStatements() to
                    !archivedStatementGraphQLResponse.errors.isParagonDown()
        } else {
            // Here the fallback flag is false, whereas fetchProfileDetails pairs its empty list
            // with true.
            emptyList<ArchivedStatementsModel>() to false
        }
    }

    companion object {
        const val DEFAULT_LIMIT = 8
    }

    /**
     * Both strings must match exactly, so an error with the message "paragon is down" does not
     * count.
     */
    private fun List<GraphQLError>.isParagonDown(): Boolean {
        return any {
            it.classification == "Unavailable" &&
                    it.message == "Paragon is down"
        }
    }

    // True when the reply carries errors and none of them reports Paragon as down;
    // such replies are discarded by the callers.
    private fun GraphQLReply<*>.isParagonAvailable(): Boolean {
        // An empty error list becomes null through takeIf and the elvis yields false, so the
        // callers keep error-free replies; matching here ignores case.
        return errors.takeIf { it.isNotEmpty() }?.none {
            it.classification.equals("Unavailable", true) &&
                    it.message.equals("Paragon is down", true)
        } ?: false
    }

    /**
     * A null list maps to an empty list; each row becomes a StatementDateInfo wrapping a
     * StatementDate with its id, start date, statement date and document id.
     */
    private fun List<StatementDatesQuery.Statement>?.toStatementDateInfos(): List<StatementDateInfo> =
        this?.sortedByDescending { it.statementDate }
            ?.map {
                StatementDateInfo(
                    StatementDate(
                        statementId = it.statementId,
                        startDate = it.statementStartDate,
                        statementDate = it.statementDate,
                        documentId = it.documentId
                    )
                )
            }
            ?: emptyList()

    private fun List<ArchivedStatementDocumentsQuery.ArchivedStatementDocument>?.toArchivedStatements(): List<ArchivedStatementsModel> {
        return this?.sortedByDescending { it.startDate }
            ?.map {
                // startDate is stored as its toString() text; the sort before this used the
                // original startDate values.
                ArchivedStatementsModel(
                    id = it.id,
                    pdfUrl = it.pdfURL,
                    startDate = it.startDate.toString()
                )
            } ?: emptyList()
    }

    private fun StatementOverviewQuery.Statement.toStatementOverview(): StatementSummary {
        // Copies the six balance and document fields unchanged into a StatementOverview wrapped in
        // a StatementSummary.
        return StatementSummary(
            statementOverview = StatementOverview(
                previousStatementBalance = previousStatementBalance,
                newTransactionsAndCharges = newTransactionsAndCharges,
                paymentsAndCredits = paymentsAndCredits,
                statementBalance = statementBalance,
                hasPdfStatement = hasPdfStatement,
                documentId = documentId
            )
        )
    }
}
