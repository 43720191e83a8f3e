/*
 * Serializes one card entry of MyCardQuery. Beyond the three fields of the CardsToActivateQuery
 * card, it adds a frozen flag, whether card details may be shown, an expiry date and a nested
 * nameOptions object. Strings and booleans go through Apollo's nullable built-in adapters. The
 * expiry date goes through the project's DateAdapter made nullable, and nameOptions through
 * CardOptionsAdapter wrapped with obj() and nullable(). OrgAccountAdapter applies this adapter,
 * wrapped, to each element of its cards list. Every field is optional on read, so a partial object
 * still yields a Card.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery.Card
import app.operation.MyCardQuery.NameOptions
import scalars.DateAdapter

object CardDetailsAdapter : Adapter<Card> {
    /**
     * Positions 0 to 6 here must line up with the when branches in fromJson and with the
     * positional Card constructor call at the end of it.
     */
    private val RESPONSE_NAMES = listOf(
        "cardNumber",
        "isPendingActivation",
        "isPrimary",
        "isFrozen",
        "canShowCardDetails",
        "expiryDate",
        "nameOptions"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
        writer.name("cardNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardNumber)
        writer.name("isPendingActivation")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPendingActivation)
        writer.name("isPrimary")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPrimary)
        writer.name("isFrozen")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFrozen)
        writer.name("canShowCardDetails")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canShowCardDetails)
        writer.name("expiryDate")
        // The nullable() wrapper writes JSON null when expiryDate is null, and only non-null dates
        // reach DateAdapter. Reading works the same way in reverse.
        DateAdapter.nullable()
            .toJson(writer, customScalarAdapters, value.expiryDate)
        writer.name("nameOptions")
        CardOptionsAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.nameOptions)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
        var cardNumber: String? = null
        var isPendingActivation: Boolean? = null
        var isPrimary: Boolean? = null
        var isFrozen: Boolean? = null
        var canShowCardDetails: Boolean? = null
        var expiryDate: Date? = null
        var nameOptions: NameOptions? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> cardNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> isPendingActivation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> isPrimary = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> isFrozen = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> canShowCardDetails = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> expiryDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> nameOptions = CardOptionsAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The arguments are positional, so they must follow the Card constructor's parameter
        // order. Swapping two of the Boolean arguments would still compile but would put values in
        // the wrong properties.
        return Card(
            cardNumber,
            isPendingActivation,
            isPrimary,
            isFrozen,
            canShowCardDetails,
            expiryDate,
            nameOptions
        )
    }
}
