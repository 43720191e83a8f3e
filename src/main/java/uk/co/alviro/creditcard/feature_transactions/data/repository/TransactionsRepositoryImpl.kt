/*
 * Loads a card account's transactions, either the most recent ones or those of one statement. It
 * picks between two sources using permission flags: a GraphQL client with Apollo's cache-first
 * policy, or ApiService endpoints run through the base Repository's fetchWithCache with
 * LocalCardDataStore as the local store. fetchStatementDates and updateStatementDate check
 * isCarbonCalculatorEnabled first and isTransactionsGraphEnabled second, and the CO2 helpers check
 * the graph flag again, so together the flags choose both the source and the endpoint. GraphQL
 * replies are filtered by isReplyAvailable and then turned into StatementTransaction objects by
 * two near-identical mappers that share mapCategory. Both list results come back sorted newest
 * date first.
 */
package uk.co.alviro.creditcard.feature_transactions.data.repository

import analytics.Analytics
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import app.core2.ApiErrorMapper
import dispatch.Dispatchers
import events.EventLogger
import app.graphql2.GraphQlSession
import app.permissions.PermissionsProvider
import app.response.StatementMapper
import app.statement4.GetAllStatementsQuery
import app.statement4.GetMostRecentTransactionsQuery
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.dataclasses.Address
import uk.co.alviro.android.dataclasses.Coordinates
import uk.co.alviro.android.dataclasses.EnrichedData
import uk.co.alviro.android.dataclasses.Merchant
import uk.co.alviro.android.dataclasses.Receipt
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.StatementDateRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory as GraphQLTransactionCategory
import uk.co.alviro.graphql.GraphQLReply
import app.webview2.WebViewEventListener

/**
 * Five constructor arguments go straight to the Repository base, and the rest are kept for
 * queries, endpoints and caching. The unchecked-cast suppression covers the casts of cached values
 * to List<StatementTransaction>? in the load lambdas.
 */
@Suppress("UNCHECKED_CAST")
class TransactionsRepositoryImpl constructor(
    private val connectionClient: ApiService,
    private val modelMapper: StatementMapper,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession,
    private val userPermissions: PermissionsProvider,
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers), StatementDateRepository {

    companion object

    /**
     * Queries the most recent unstatemented transactions over GraphQL, served from the normalized
     * cache when it holds them and from the network otherwise. A dropped reply or a reply without
     * data yields an empty list rather than an exception.
     */
    private suspend fun getMostRecentTransactionsFromBFF(): List<StatementTransaction> {
        val graphQLClient = graphQLClientProvider.getClient()
        val response = graphQLClient.query(
            query = GetMostRecentTransactionsQuery(),
            fetchPolicy = FetchPolicy.CacheFirst
        )
        // The reply is kept when it has no errors, or when one of its errors is the Unavailable
        // outage case. A reply with any other errors is discarded, and so is one with null data,
        // so the !! below cannot fail.
        val reply = response.takeUnless { isReplyAvailable(it) }?.takeIf { it.data != null }?.let { resp ->
            mapBffTransactions(resp.data!!.account.unstatemented.transactions)
        }
        return reply.orEmpty()
    }

    /**
     * The load lambda reads the cached favourites list, and the call lambda hits
     * getWelcomeContent. The saver maps the response and stores it via setFavourites, and apply
     * hands the mapped list back as the saver's result.
     */
    private suspend fun getMostRecentTransactionsFromMAPI(): List<StatementTransaction> {
        val mapiTransactions = fetchWithCache(
            load = {
                database.favourites as List<StatementTransaction>?
            },
            call = {
                connectionClient.getWelcomeContent()
            },
            saveCallResult = {
                modelMapper.mapTransactions(it).apply {
                    database.setFavourites(this)
                }
            }
        )
        return mapiTransactions
    }

    /**
     * Reached only when the carbon calculator flag is on. With the graph flag off it calls
     * getDirectDebitStatus, but it stores into the same favourites slot that the legacy path
     * reads. With the graph flag on it uses the GraphQL list, sorted newest first.
     */
    private suspend fun getMostRecentTransactionsWithCO2(): List<StatementTransaction> {
        return if (userPermissions.isTransactionsGraphEnabled().not()) {
            val mapiTransactions = fetchWithCache(
                load = { database.favourites as List<StatementTransaction>? },
                call = { connectionClient.getDirectDebitStatus() },
                saveCallResult = {
                    modelMapper.mapTransactions(it).apply {
                        database.setFavourites(this)
                    }
                }
            )
            mapiTransactions
        } else {
            getMostRecentTransactionsFromBFF().sortedWith(MostRecentTransactionsWithCo2Comparator())
        }
    }

    /**
     * Fetches one statement's transactions over GraphQL. The statement id is wrapped in
     * Optional.present, so the variable is sent rather than omitted.
     */
    private suspend fun getTransactionsFromBFFForOccurrence(statementDateInfo: StatementDateInfo): List<StatementTransaction> {
        val graphQLClient = graphQLClientProvider.getClient()
        val response = graphQLClient.query(
            query = GetAllStatementsQuery(
                statementId = Optional.present(statementDateInfo.statementId)
            ),
            fetchPolicy = FetchPolicy.CacheFirst
        )
        // Uses the same keep-or-drop rule as the recent-transactions query: a reply whose errors
        // are all non-outage becomes null, and so the function returns an empty list.
        val reply = if (isReplyAvailable(response)) {
            null
        } else {
            response
        }

        // The inner return exits the whole function with the mapped list, and the elvis only
        // supplies the empty list when the reply was dropped. A null account or null statements
        // map to an empty list.
        return reply?.let { resp ->
            val transactions = (resp.data as GetAllStatementsQuery.Data?)?.account?.statements
            return mapMapiTransactions(transactions ?: emptyList())
        } ?: emptyList()
    }

    /**
     * Per-statement legacy path keyed by occurrenceId. The cached list comes from getCardList and
     * the network call is getCardArt. The mapped result is stored under the same key with
     * putCardList.
     */
    private suspend fun getTransactionsFromMAPIForOccurrence(occurrenceId: String): List<StatementTransaction> {
        val mapiTransactions = fetchWithCache(
            load = { database.getCardList(occurrenceId) as List<StatementTransaction>? },
            call = { connectionClient.getCardArt(occurrenceId) },
            saveCallResult = {
                modelMapper.mapTransactions(it).apply {
                    database.putCardList(occurrenceId, this)
                }
            }
        )
        return mapiTransactions
    }

    /**
     * Mirrors the recent-transactions CO2 helper for a single statement. With the graph flag off
     * it calls getCardImage, but it caches under the same statementId key that the legacy
     * per-statement path reads. With the graph flag on it uses the GraphQL query.
     */
    private suspend fun getTransactionsWithCO2ForOccurrence(statementDateInfo: StatementDateInfo): List<StatementTransaction> {
        return if (userPermissions.isTransactionsGraphEnabled().not()) {
            val mapiTransactions = fetchWithCache(
                load = { database.getCardList(statementDateInfo.statementId) as List<StatementTransaction>? },
                call = { connectionClient.getCardImage(statementDateInfo.statementId) },
                saveCallResult = {
                    modelMapper.mapTransactions(it).apply {
                        database.putCardList(statementDateInfo.statementId, this)
                    }
                }
            )
            mapiTransactions
        } else {
            getTransactionsFromBFFForOccurrence(statementDateInfo).sortedWith(OccurrenceTransactionsWithCo2Comparator())
        }
    }

    /**
     * Converts GraphQL recent transactions into StatementTransaction by copying fields one to one.
     * Each nested enrichment object is rebuilt only where that level is non-null, and a null input
     * list gives an empty list.
     */
    private fun mapBffTransactions(transactions: List<GetMostRecentTransactionsQuery.Transaction2>?) = transactions?.map { trn ->
        val transactionCategory = mapCategory(trn.transactionCategory)
        // A missing description becomes an empty string. effectiveDate is required and converted
        // to a string, while postDate stays null when absent.
        val description = trn.description ?: ""
        val amount = trn.amount
        val effectiveDate = trn.effectiveDate.toString()
        val postDate = trn.postDate?.toString()
        val referenceNumber = trn.referenceNumber
        val exchangeRate = trn.exchangeRate
        val co2Kg = trn.co2Kg
        val enriched = trn.enriched?.let { en ->
            EnrichedData(
                cardNumber = en.cardNumber,
                receipt = en.receipt?.let { r ->
                    Receipt(
                        url = r.url,
                        expires = r.expires
                    )
                },
                merchant = en.merchant?.let { m ->
                    Merchant(
                        url = m.url,
                        name = m.name,
                        logoUrl = m.logoUrl,
                        address = m.address?.let { adr ->
                            Address(
                                line1 = adr.line1,
                                city = adr.city,
                                countryCode = adr.countryCode,
                                state = adr.state,
                                postalCode = adr.postalCode,
                                description = adr.description
                            )
                        },
                        coordinates = m.coordinates?.let { coord ->
                            Coordinates(
                                latitude = coord.latitude,
                                longitude = coord.longitude
                            )
                        }
                    )
                }
            )
        }
        // The unnamed positional argument after co2Kg is false here, whereas the statement mapper
        // passes null in the same slot.
        StatementTransaction(
            Transaction(
                category = transactionCategory,
                description = description,
                amount = amount,
                effectiveDate = effectiveDate,
                postDate = postDate,
                referenceNbr = referenceNumber,
                co2Kg = co2Kg,
                false,
                exchangeRate = exchangeRate,
                enriched = enriched
            )
        )
    } ?: listOf()

    /**
     * Only the first statement in the list is mapped, so for a reply holding statements A and B
     * only A's transactions come back. An empty statement list or null transactions give an empty
     * result. Field handling otherwise matches mapBffTransactions.
     */
    private fun mapMapiTransactions(transactions: List<GetAllStatementsQuery.Statement>) = transactions.firstOrNull()?.transactions?.map { trn ->
        val transactionCategory = mapCategory(trn.transactionCategory)
        val description = trn.description ?: ""
        val amount = trn.amount
        val effectiveDate = trn.effectiveDate.toString()
        val postDate = trn.postDate?.toString()
        val referenceNumber = trn.referenceNumber
        val exchangeRate = trn.exchangeRate
        val co2Kg = trn.co2Kg
        val enriched = trn.enriched?.let { en ->
            EnrichedData(
                cardNumber = en.cardNumber,
                receipt = en.receipt?.let { r ->
                    Receipt(
                        url = r.url,
                        expires = r.expires
                    )
                },
                merchant = en.merchant?.let { m ->
                    Merchant(
                        url = m.url,
                        name = m.name,
                        logoUrl = m.logoUrl,
                        address = m.address?.let { adr ->
                            Address(
                                line1 = adr.line1,
                                city = adr.city,
                                countryCode = adr.countryCode,
                                state = adr.state,
                                postalCode = adr.postalCode,
                                description = adr.description
                            )
                        },
                        coordinates = m.coordinates?.let { coord ->
                            Coordinates(
                                latitude = coord.latitude,
                                longitude = coord.longitude
                            )
                        }
                    )
                }
            )
        }
        StatementTransaction(
            Transaction(
                category = transactionCategory,
                description = description,
                amount = amount,
                effectiveDate = effectiveDate,
                postDate = postDate,
                referenceNbr = referenceNumber,
                co2Kg = co2Kg,
                null,
                exchangeRate = exchangeRate,
                enriched = enriched
            )
        )
    } ?: listOf()

    /**
     * Flags are checked in order: carbon calculator on wins whatever the graph flag says, then
     * graph on uses GraphQL, and otherwise the legacy endpoint is used. For example, carbon off
     * and graph on goes straight to getMostRecentTransactionsFromBFF. When both flags are on, the
     * list is sorted twice with the same rule; sortedWith is stable, so the order does not change.
     */
    override suspend fun fetchStatementDates(): List<StatementTransaction> {
        return when {
            userPermissions.isCarbonCalculatorEnabled() -> getMostRecentTransactionsWithCO2().sortedWith(MostRecentTransactionsDateComparator())
            userPermissions.isTransactionsGraphEnabled() -> getMostRecentTransactionsFromBFF().sortedWith(MostRecentTransactionsFallbackComparator())
            else -> getMostRecentTransactionsFromMAPI().sortedWith(MostRecentTransactionsLegacyComparator())
        }
    }

    /**
     * Each comparator swaps the arguments to compareValues, which orders by date descending, so a
     * later date sorts first. compareValues treats null as smaller than any value, so any null
     * dates end up last.
     */
    private class MostRecentTransactionsLegacyComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class MostRecentTransactionsFallbackComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class MostRecentTransactionsDateComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class MostRecentTransactionsWithCo2Comparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    /**
     * The per-statement comparators apply the same descending date rule as the recent-transactions
     * ones.
     */
    private class OccurrenceTransactionsComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class OccurrenceTransactionsWithCo2Comparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class OccurrenceTransactionsFallbackComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }

    private class OccurrenceTransactionsLegacyComparator : Comparator<StatementTransaction> {
        override fun compare(p0: StatementTransaction, p1: StatementTransaction): Int {
            return compareValues(p1.date, p0.date)
        }
    }


    // True only when the reply carries errors and none of them is the "Paragon is down" outage
    fun isReplyAvailable(reply: GraphQLReply<*>): Boolean {
        // ifEmpty turns an empty error list into null, and the elvis then returns false. Otherwise
        // every error is checked, with both the classification and the message compared
        // case-insensitively. For example, a single error classed "unavailable" that carries the
        // outage message gives false, while a single unrelated error gives true and makes the
        // callers discard the reply.
        return reply.errors.ifEmpty { null }?.none { err ->
            err.classification.equals("Unavailable", true) && err.message.equals("Paragon is down", true)
        } ?: false
    }

    /**
     * Same flag order as fetchStatementDates, applied to the single statement identified by
     * statementDateInfo.statementId.
     */
    override suspend fun updateStatementDate(statementDateInfo: StatementDateInfo): List<StatementTransaction> {
        return when {
            userPermissions.isCarbonCalculatorEnabled() -> getTransactionsWithCO2ForOccurrence(statementDateInfo).sortedWith(OccurrenceTransactionsComparator())
            userPermissions.isTransactionsGraphEnabled() -> getTransactionsFromBFFForOccurrence(statementDateInfo).sortedWith(OccurrenceTransactionsFallbackComparator())
            else -> getTransactionsFromMAPIForOccurrence(statementDateInfo.statementId).sortedWith(OccurrenceTransactionsLegacyComparator())
        }
    }

    /**
     * Maps the GraphQL enum onto the app's own category one to one. Null and any constant not
     * listed fall to UNKNOWN, so a category value not listed here never throws in this mapping.
     */
    fun mapCategory(category: GraphQLTransactionCategory?): TransactionCategory {
        return when (category) {
            GraphQLTransactionCategory.CREDIT -> TransactionCategory.CREDIT
            GraphQLTransactionCategory.FEE -> TransactionCategory.FEE
            GraphQLTransactionCategory.MEMO -> TransactionCategory.MEMO
            GraphQLTransactionCategory.PENDING -> TransactionCategory.PENDING
            GraphQLTransactionCategory.TRANSACTION -> TransactionCategory.TRANSACTION
            else -> TransactionCategory.UNKNOWN
        }
    }
}
