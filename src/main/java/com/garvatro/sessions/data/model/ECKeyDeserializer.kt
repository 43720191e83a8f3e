/*
 * Lets Gson read an ECKey by turning the JSON element back into text and handing that text to the
 * Nimbus JWK parser.
 */
package com.garvatro.sessions.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.nimbusds.jose.jwk.ECKey
import java.lang.reflect.Type
import java.text.ParseException

/** Reads an EC public key given as a JWK object. */
class ECKeyDeserializer : JsonDeserializer<ECKey> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ECKey =
        try {
            ECKey.parse(json.toString())
        } catch (e: ParseException) {
            // Rewrapping as JsonParseException gives Gson its own error type while keeping the
            // parser's message and cause.
            throw JsonParseException("Not an EC JWK: ${e.message}", e)
        }
}
