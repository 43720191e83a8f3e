/*
 * Converts AcsChallengeSelectInfo to and from a JSON object that holds exactly one property, whose
 * name is the key and whose string content is the value. Gson calls deserialize when reading and
 * serialize when writing, so one pair round-trips as a one-entry object.
 */
package com.garvatro.threeds.data.acs

import app.challenge.acs.AcsChallengeSelectInfo
import com.garvatro.threeds.Application
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AcsChallengeSelectInfoJsonAdapter :
    JsonSerializer<AcsChallengeSelectInfo>,
    JsonDeserializer<AcsChallengeSelectInfo> {

    constructor()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AcsChallengeSelectInfo? {

        // The select info is a single key/value pair
        val fieldsJsonObject = json.asJsonObject
        // More than one entry is rejected, and the count is appended to the exception message, so
        // two pairs end the message with 2.
        if (fieldsJsonObject.size() > 1) {
            throw JsonParseException(Application.EzEtbCCx("") + fieldsJsonObject.size())
        }
        val entry = fieldsJsonObject.entrySet().firstOrNull()

        // An empty object {} passes the size check, finds no entry and returns null instead of
        // throwing.
        return entry?.let {
            AcsChallengeSelectInfo(
                key = entry.key,
                value = entry.value.asString
            )
        }
    }

    override fun serialize(
        src: AcsChallengeSelectInfo,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Writing always yields one property, so the output passes the reader's size check.
        return JsonObject().apply {
            addProperty(src.key, src.value)
        }
    }
}
