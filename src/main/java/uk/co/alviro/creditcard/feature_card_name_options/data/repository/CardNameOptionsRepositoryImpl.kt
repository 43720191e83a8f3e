/*
 * Sends a card's chosen embossed-name option to the GraphQL API as a mutation and converts the
 * reply back into an app Option. saveCardName first maps the app-side key to the GraphQL enum and
 * wraps the card number, option and title flag in the mutation input. The reply goes through the
 * two private converters in the opposite direction, so each key has to be mappable both ways.
 */
package uk.co.alviro.creditcard.feature_card_name_options.data.repository

import analytics.Analytics
import card.embossing.UpdateCardEmbossedNameInputModel
import dispatch.Dispatchers
import app.core2.ApiErrorMapper
import events.EventLogger
import app.graphql2.GraphQlSession
import graphqlinput.CardSelectionInput
import graphqlinput.NameOptionInput
import app.webview2.WebViewEventListener
import ralnorix.UpdateCardEmbossedNameMutation
import uk.co.alviro.android.dataclasses.Option
import uk.co.alviro.creditcard.core.base.Repository
import uk.co.alviro.creditcard.graphql.card_name_options.type.NameOptionKey
import uk.co.alviro.android.dataclasses.NameOptionKey as OptionKey

class CardNameOptionsRepositoryImpl(
    exceptionManager: ApiErrorMapper,
    newDayAnalytics: Analytics,
    eventLogger: EventLogger,
    logger: WebViewEventListener,
    dispatchers: Dispatchers,
    private val graphQLClientProvider: GraphQlSession
) : Repository(exceptionManager, newDayAnalytics, eventLogger, logger, dispatchers),
    CardNameRepository {

    /**
     * A null payload gives null, and valueOf throws IllegalArgumentException when the raw value is
     * not exactly the name of an OptionKey constant.
     */
    private fun UpdateCardEmbossedNameMutation.UpdateCardEmbossedName?.toOption() = this?.let {
        Option(
            id = OptionKey.valueOf(this.id.rawValue),
            name = this.name
        )
    }

    /**
     * The when has no else, so a new OptionKey constant will not compile until it is mapped here;
     * UNKNOWN maps to the GraphQL fallback constant.
     */
    private fun OptionKey.toGraphQlNameOptionKey() = when (this) {
        OptionKey.LONG_LONG -> NameOptionKey.LONG_LONG
        OptionKey.SHORT_SHORT -> NameOptionKey.SHORT_SHORT
        OptionKey.LONG_SHORT -> NameOptionKey.LONG_SHORT
        OptionKey.SHORT_LONG -> NameOptionKey.SHORT_LONG
        OptionKey.UNKNOWN -> NameOptionKey.UNKNOWN__
    }

    /**
     * Returns null when the response has any errors, even if partial data came back, and also when
     * data or its payload is null.
     */
    override suspend fun saveCardName(input: UpdateCardEmbossedNameInputModel): Option? =
        graphQLClientProvider.client.mutate(
            UpdateCardEmbossedNameMutation(
                CardSelectionInput(
                    cardNumber = input.cardNumber,
                    option = NameOptionInput(
                        id = input.option.id.toGraphQlNameOptionKey(),
                        name = input.option.name
                    ),
                    showTitle = input.showTitle
                )
            )
        )
            .takeIf { response -> response.errors.isEmpty() }
            ?.data?.updateCardEmbossedName
            ?.toOption()

}
