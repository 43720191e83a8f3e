package app.credit.adapters

import app.alverio.UserInteractionMutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.s_2

object UserInteractionAdapter : b_2<UserInteractionMutation.Data> {
    private val RESPONSE_NAMES = listOf("userInteraction")

    override fun b(reader: JsonReader, customScalarAdapters: s_2): UserInteractionMutation.Data {
        var userInteraction: UserInteractionMutation.UserInteraction2? = null

        while (true) {
            when (reader.G1(RESPONSE_NAMES)) {
                // Index 0 is the only handled position. If the field is absent, userInteraction
                // stays null and Data is still built.
                0 -> userInteraction = d_2.b(d_2.d(EventAdapter)).b(reader, customScalarAdapters)
                else -> break
            }
        }

        return UserInteractionMutation.Data(userInteraction)
    }

    override fun a(writer: JsonWriter, customScalarAdapters: s_2, value: UserInteractionMutation.Data) {
        writer.name("userInteraction")
        // Uses the same adapter chain as b, so read and write treat the field alike.
        d_2.b(d_2.d(EventAdapter)).a(writer, customScalarAdapters, value.userInteraction)
    }
}
