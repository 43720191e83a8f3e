/*
 * Converts a card JSON object of CardsQuery into CardsQuery.Card and back, carrying three optional
 * booleans: isPendingActivation, isPrimary and isFrozen. NullableBooleanAdapter reads and writes
 * each field. As a result, a JSON null and a missing field both give a null property, and toJson
 * writes null for them.
 */
package app.graphql.adapter

import app.graphql.CardsQuery
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader

// @formatter:off
object StatusFlagsAdapter : Adapter<CardsQuery.Card> {
  private val RESPONSE_NAMES = listOf(
    "isPendingActivation",
    "isPrimary",
    "isFrozen"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardsQuery.Card {
    var _isPendingActivation: Boolean? = null
    var _isPrimary: Boolean? = null
    var _isFrozen: Boolean? = null
    // Example: for {"isFrozen": true, "isPrimary": false}, selectName returns 2 and then 1. The
    // result has isFrozen true and isPrimary false, and isPendingActivation stays null because
    // that name never appeared.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isPendingActivation = NullableBooleanAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> _isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isFrozen = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CardsQuery.Card(
      isPendingActivation = _isPendingActivation,
      isPrimary = _isPrimary,
      isFrozen = _isFrozen
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardsQuery.Card) {
    writer.name("isPendingActivation")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPendingActivation)
    writer.name("isPrimary")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
    writer.name("isFrozen")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFrozen)
  }
}
