/*
 * Converts the data returned by the user interaction mutation to and from JSON. The optional
 * userInteraction object is delegated to EventAdapter.
 */
package app.credit.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.alverio.UserInteractionMutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader

object UserInteractionAdapter : Adapter<UserInteractionMutation.Data> {
    private val RESPONSE_NAMES = listOf("userInteraction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserInteractionMutation.Data {
        var userInteraction: UserInteractionMutation.UserInteraction? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() reads the nested object, and nullable() lets a JSON null become a null
                // userInteraction rather than an error.
                0 -> userInteraction = EventAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike AccountAdapter, this accepts a missing field and yields Data with a null
        // userInteraction.
        return UserInteractionMutation.Data(userInteraction)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserInteractionMutation.Data) {
        writer.name("userInteraction")
        EventAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userInteraction)
    }
}
