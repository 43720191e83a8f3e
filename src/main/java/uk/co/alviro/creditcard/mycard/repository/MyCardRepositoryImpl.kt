/*
 * Loads card data for the card screen and the activation screen through a GraphQL session, and
 * sends mutations that activate cards or freeze and unfreeze one. The private mappers turn
 * generated GraphQL types into app models and give null fields default values. The card screen
 * data is cached in the local store: setCardActivated reads that cache first and writes each newly
 * mapped result back. activateCard, getCardDetails and a cache miss in setCardActivated return
 * null without a network call when the permissions provider reports GraphQL disabled. Failed
 * responses are thrown as exceptions.
 */
package uk.co.alviro.creditcard.mycard.repository

import analytics.Analytics
import app.cardactivation.CardActivationCardData
import app.cardactivation.CardActivationScreenData
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import app.model.MyCardData
import app.model.MyCardScreenData
import app.network.schema.ActivateCardsRequest
import app.network.schema.CardInput
import app.operation.ActivateCardsMutation
import app.operation.CardsToActivateQuery
import app.operation.FreezeUnfreezeCardMutation
import app.operation.MyCardQuery
import app.permissions.PermissionsProvider
import app.webview2.WebViewEventListener
import events.EventLogger
import dispatch.Dispatchers
import uk.co.alviro.android.dataclasses.CSAddress
import uk.co.alviro.android.dataclasses.NameOptionKey
import uk.co.alviro.android.dataclasses.NameOptions
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey as GraphQLNameOptionKey

/**
 * The error mapper, analytics, event logger, web view listener and dispatchers go straight to the
 * Repository base; only the session, permissions, the two queries and the local store are kept as
 * fields.
 */
class MyCardRepositoryImpl(
    private val graphQLClientProvider: GraphQlSession,
    private val permissionsProvider: PermissionsProvider,
    private val myCardQuery: MyCardQuery,
    private val cardsToActivateQuery: CardsToActivateQuery,
    private val database: LocalCardDataStore,
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
) : Repository(
    exceptionManager,
    newDayAnalytics,
    eventLogger,
    logger,
    dispatchers
),
    CardRepository {

    /**
     * A null key or any value not listed maps to UNKNOWN, so unexpected server values never fail
     * the mapping.
     */
    private fun mapNameOptionKey(key: GraphQLNameOptionKey?): NameOptionKey {
        return when (key) {
            GraphQLNameOptionKey.SHORT_SHORT -> NameOptionKey.SHORT_SHORT
            GraphQLNameOptionKey.LONG_SHORT -> NameOptionKey.LONG_SHORT
            GraphQLNameOptionKey.SHORT_LONG -> NameOptionKey.SHORT_LONG
            GraphQLNameOptionKey.LONG_LONG -> NameOptionKey.LONG_LONG
            else -> NameOptionKey.UNKNOWN
        }
    }

    private fun mapCardsToActivate(account: CardsToActivateQuery.Account?): CardActivationScreenData? {
        // A null account gives null. A null card, or one with isPendingActivation missing, counts
        // as pending: null ?: true gives true, negated to isActive = false, so the card stays in
        // the filtered list.
        return account?.let { a ->
            val cards = a.cards?.map {
                CardActivationCardData(
                    cardNumber = it?.cardNumber.orEmpty(),
                    isActive = !(it?.isPendingActivation ?: true),
                    isPrimary = it?.isPrimary ?: false,
                )
            }
            // Only cards that are not active yet are offered for activation
            CardActivationScreenData(
                logo = a.logo,
                cardsList = cards?.filterNot { c -> c.isActive }
            )
        }
    }

    /**
     * nameOptions comes from the first card whose nameOptions is non-null, even when later cards
     * also carry options, and is null if none do; a null cards list gives a null cardsList.
     */
    private fun mapMyCardScreenData(account: MyCardQuery.Account?): MyCardScreenData? =
        account?.let { a ->
            MyCardScreenData(
                org = a.org,
                logo = a.logo,
                idiq = a.idiq,
                cardsList = a.cards?.map {
                    // A missing card number becomes an empty string, a missing pending flag means
                    // inactive, and missing primary, frozen and detail flags default to false.
                    MyCardData(
                        cardNumber = it?.cardNumber ?: "",
                        isActive = !(it?.isPendingActivation ?: true),
                        isPrimary = it?.isPrimary ?: false,
                        isFrozen = it?.isFrozen ?: false,
                        canShowCardDetails = it?.canShowCardDetails ?: false,
                        expiryDate = it?.expiryDate
                    )
                },
                nameOptions = a.cards?.firstOrNull { it?.nameOptions != null }?.let { card ->
                    mapNameOptions(card)
                }
            )
        }

    /**
     * The result keeps the number of the card the options came from, and option keys pass through
     * mapNameOptionKey.
     */
    private fun mapNameOptions(card: MyCardQuery.Card?): NameOptions? {
        return card?.nameOptions?.let { options ->
            NameOptions(
                options = options.options.map {
                    Option(
                        id = mapNameOptionKey(it.id),
                        name = it.name
                    )
                },
                selectedOption = mapNameOptionKey(options.selectedOption),
                shouldShowTitle = options.shouldShowTitle,
                title = options.title,
                customerServiceAddress = CSAddress(
                    options.customerServiceAddress.line1,
                    options.customerServiceAddress.line2,
                    options.customerServiceAddress.city,
                    options.customerServiceAddress.postCode,
                ),
                cardNumber = card.cardNumber
            )
        }
    }

    /**
     * Unlike the other calls, this one queries without checking isGraphqlEnabled. A response with
     * any error or no data becomes null at takeIf, so the else branch throws GraphQLException with
     * a null argument.
     */
    override suspend fun getCardStatus(): CardActivationScreenData? =
        graphQLClientProvider.client
            .query(cardsToActivateQuery)
            .takeIf { it.errors.isEmpty() && it.data != null }
            .let { response ->
                if (response?.isSuccess == true) mapCardsToActivate(response.data?.account)
                else throw GraphQLException(response?.throwable)
            }

    // The cached screen data is used unless isCardActivated is set
    override suspend fun setCardActivated(isCardActivated: Boolean): MyCardScreenData? =
        (if (isCardActivated) null else database.getMyCardScreenData())
            ?: if (!permissionsProvider.isGraphqlEnabled()) null
            else graphQLClientProvider.client.query(myCardQuery)
                .takeIf { it.errors.isEmpty() && it.data != null }
                .let { response ->
                    if (response?.isSuccess == true)
                        // The store is written only when mapping gives a non-null result. With
                        // isCardActivated true the cache is skipped, and the fetched data replaces
                        // what was stored.
                        mapMyCardScreenData(response.data?.account)?.also { database.setMyCardScreenData(it) }
                    else throw GraphQLException(response?.throwable)
                }

    override suspend fun activateCard(input: ActivateCardsRequest): Boolean? =
        if (!permissionsProvider.isGraphqlEnabled()) null
        else graphQLClientProvider.client
            .mutate(ActivateCardsMutation(input = input))
            .run {
                // Errors are checked before data, so the first error's message is thrown as
                // IllegalStateException even when data is present. With no errors, a null
                // activated flag throws GraphQLException with the response's throwable.
                errors.firstOrNull()?.let {
                    throw IllegalStateException(it.message)
                }
                data?.activateCards?.activated
                    ?: throw GraphQLException(throwable)
            }

    /**
     * Sends a freeze or unfreeze mutation for the given card and returns the isFrozen value from
     * the response, which is null if the response omits it.
     */
    override suspend fun getCardDetails(input: CardInput): Boolean? =
        if (!permissionsProvider.isGraphqlEnabled()) null
        else graphQLClientProvider.client
            .mutate(FreezeUnfreezeCardMutation(input))
            .takeIf { it.errors.isEmpty() && it.data != null }
            .let { response ->
                if (response?.isSuccess == true) {
                    // The store's clearAll runs only after a successful mutation; a failed one
                    // throws before the store is touched.
                    database.clearAll(); database.getUserId()
                    response.data?.freezeUnfreezeCard?.isFrozen
                } else throw GraphQLException(response?.throwable)
            }

}
