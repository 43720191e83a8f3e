/*
 * Reads and writes one card entry of CardsToActivateQuery as three nullable fields: card number,
 * pending-activation flag and primary flag. It emits only the name/value pairs.
 * LogoAndCardsAdapter wraps it with obj() for the braces, and with nullable() and list() for the
 * cards array.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.CardsToActivateQuery.Card

object CardAdapter : Adapter<Card> {
    /**
     * The order of these names fixes the branch indices in fromJson, so inserting or reordering a
     * name means renumbering the when branches.
     */
    private val RESPONSE_NAMES = listOf("cardNumber", "isPendingActivation", "isPrimary")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
        writer.name("cardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
        writer.name("isPendingActivation")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPendingActivation)
        writer.name("isPrimary")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
        var cardNumber: String? = null
        var isPendingActivation: Boolean? = null
        var isPrimary: Boolean? = null

        // Fields may arrive in any order. For example, input with isPrimary before cardNumber
        // selects index 2, then 0. Any field never seen stays null in the returned Card.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isPendingActivation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Card(
            cardNumber = cardNumber,
            isPendingActivation = isPendingActivation,
            isPrimary = isPrimary
        )
    }
}
