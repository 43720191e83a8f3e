/*
 * Maps the result object of the freeze/unfreeze mutation, a frozen flag and a card number. It uses
 * Apollo's non-null BooleanAdapter and StringAdapter, so unlike the card adapters, it does not
 * read a JSON null in either field as a value.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.FreezeUnfreezeCardMutation

object FrozenCardAdapter : Adapter<FreezeUnfreezeCardMutation.FreezeUnfreezeCard> {
    /**
     * Index 0 is isFrozen and index 1 is cardNumber, matching the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("isFrozen", "cardNumber")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FreezeUnfreezeCardMutation.FreezeUnfreezeCard
    ) {
        writer.name("isFrozen")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isFrozen)
        writer.name("cardNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FreezeUnfreezeCardMutation.FreezeUnfreezeCard {
        var isFrozen: Boolean? = null
        var cardNumber: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> isFrozen = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> cardNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both !! assertions throw NullPointerException when the response omitted that field, so a
        // partial object never produces a FreezeUnfreezeCard.
        return FreezeUnfreezeCardMutation.FreezeUnfreezeCard(
            isFrozen!!,
            cardNumber!!
        )
    }
}
