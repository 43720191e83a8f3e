/*
 * Chooses a ChallengeResult subtype from which fields the JSON object contains, then lets the
 * context deserialize it as that class.
 */
package com.garvatro.threeds.data.sessions

import app.network.dto.ChallengeResult
import com.garvatro.threeds.Application
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class ThreeDS1ChallengeResultDTOJsonAdapter  : JsonDeserializer<ChallengeResult> {

    constructor()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChallengeResult = with(json.asJsonObject) {
         when {

             // The two-field success check runs first, so it wins whenever an object would also
             // satisfy the single-field error check.
             has(Application.EzEtbCCx("")) && has(Application.EzEtbCCx("")) -> context.deserialize(json, ChallengeResult.ChallengeSuccess::class.java)
             has(Application.EzEtbCCx("")) -> context.deserialize(json, ChallengeResult.ChallengeError2::class.java)
             else -> throw JsonSyntaxException(Application.EzEtbCCx("") + json)
        }
    }
}
