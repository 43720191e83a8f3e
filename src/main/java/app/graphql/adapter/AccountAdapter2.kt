/*
 * Reads and writes the top-level data object of CardsQuery, which holds one required account
 * field. The nested account object is passed to IdiqCardsAdapter through obj(), which opens and
 * closes that inner JSON object around the delegate.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

// @formatter:off
object AccountAdapter2 : Adapter<CardsQuery.Data> {
  private val RESPONSE_NAMES = listOf(
    "account"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.Data {
    var _account: CardsQuery.Account? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _account = IdiqCardsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the reader never reached an account field, _account is still null and the !! throws
    // NullPointerException instead of returning Data.
    return CardsQuery.Data(
      account = _account!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.Data) {
    writer.name("account")
    IdiqCardsAdapter.obj().toJson(writer, customScalarAdapters, value.account)
  }
}
