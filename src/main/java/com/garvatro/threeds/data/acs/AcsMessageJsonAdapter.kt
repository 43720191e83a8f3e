/*
 * Deserializes a polymorphic AcsMessage in two passes. It reads a type field and converts it to
 * AcsMessageType through the context, then deserializes the whole object again as the matching
 * concrete class. Only reading is supported.
 */
package com.garvatro.threeds.data.acs

import app.auth.errors.JsonFormatException
import app.challenge.acs.AcsChallengeResponse
import app.challenge.acs.AcsMessage
import app.challenge.acs.ChallengeRequestMessage
import app.challenge.acs.ErrorMessage
import com.garvatro.threeds.Application
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AcsMessageJsonAdapter : JsonDeserializer<AcsMessage> {

    constructor()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AcsMessage {

        val fields = json.asJsonObject

        // If the type field is absent, a JsonFormatException is thrown before any dispatch.
        val messageJsonElementType = fields.get(Application.EzEtbCCx(""))
            ?: throw JsonFormatException(Application.EzEtbCCx(""))

        // The concrete classes must not resolve back to this adapter, or this call would recurse.
        // Gson turns an unrecognised enum name into null, which falls to the else branch.
        return when (context.deserialize<AcsMessageType>(messageJsonElementType, AcsMessageType::class.java)) {
            AcsMessageType.CHALLENGE_REQUEST -> context.deserialize(json, ChallengeRequestMessage::class.java)
            AcsMessageType.CHALLENGE_RESPONSE -> context.deserialize(json, AcsChallengeResponse::class.java)
            AcsMessageType.ERROR -> context.deserialize(json, ErrorMessage::class.java)
            else -> throw JsonFormatException(Application.EzEtbCCx("") + messageJsonElementType)
        }
    }
}
