/*
 * Converts the FreezeUnfreezeCardMutation data root. Its single freezeUnfreezeCard field is a
 * nullable object handled by FrozenCardAdapter under obj(). A JSON null or a missing field both
 * give a Data with a null freezeUnfreezeCard. Once the object is present, however,
 * FrozenCardAdapter requires its inner fields.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.FreezeUnfreezeCardMutation

object FreezeUnfreezeCardAdapter :
    Adapter<FreezeUnfreezeCardMutation.Data> {
    private val RESPONSE_NAMES = listOf("freezeUnfreezeCard")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FreezeUnfreezeCardMutation.Data
    ) {
        writer.name("freezeUnfreezeCard")
        FrozenCardAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.freezeUnfreezeCard)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): FreezeUnfreezeCardMutation.Data {
        var freezeUnfreezeCard: FreezeUnfreezeCardMutation.FreezeUnfreezeCard? = null
        // Index 0 is the only listed name. Any other selection result ends the loop, and the
        // collected value, possibly null, is returned.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> freezeUnfreezeCard = FrozenCardAdapter.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FreezeUnfreezeCardMutation.Data(
            freezeUnfreezeCard
        )
    }
}
