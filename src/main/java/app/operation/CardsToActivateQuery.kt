/*
 * Describes the CardsToActivateQuery GraphQL query for Apollo, which reads the account logo plus
 * each card's number and its pending-activation and primary flags. The query takes no variables,
 * so serializeVariables writes nothing, and AccountAdapter parses the response into Data.
 */
package app.operation

import app.adapters.cards.AccountAdapter
import app.graphql.card.AccountCardsSelections
import com.apollographql.apollo3.api.json.JsonWriter
import app.network.schema.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj

class CardsToActivateQuery : Query<CardsToActivateQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  override fun adapter(): Adapter<Data> = AccountAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.getType()).selections(AccountCardsSelections.INSTANCE.selections).build()

  /**
   * With no properties to compare, every instance equals any other CardsToActivateQuery. hashCode
   * returns the class hash, so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      CardsToActivateQuery::class

  override fun hashCode(): Int {
    return CardsToActivateQuery::class.hashCode()
  }

  data class Card(
    val cardNumber: String?,
    val isPendingActivation: Boolean?,
    val isPrimary: Boolean?,
  )

  /**
   * Both fields may be null, and even a present cards list may hold null entries.
   */
  data class Account(
    val logo: String?,
    val cards: List<Card?>?,
  )

  /**
   * Unlike the fields nested inside it, account itself is non-null.
   */
  data class Data(
    val account: Account,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "35cf237742a0653fb8002b49fbf41297a6ab4908ee522dd04c67cf17d10ca03a"

    const val OPERATION_NAME: String = "CardsToActivateQuery"

    val OPERATION_DOCUMENT: String
        get() = "query CardsToActivateQuery { account { logo cards { cardNumber isPendingActivation isPrimary } } }"
  }
}
