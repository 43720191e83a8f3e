/*
 * Converts an IDTokenResponse to and from a JSON object with the keys access_token, expires_in,
 * token_type and id_token. The options table and the per-type adapters are built once from the
 * Moshi instance in the constructor, and both directions share them. Reading stores each value in
 * a nullable local and builds the object only after the closing brace, so the keys can come in any
 * order. Writing always emits all four keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class IDTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IDTokenResponse>() {
    /**
     * The order of this list sets the index that selectName returns: 0 is access_token, 1 is
     * expires_in, 2 is token_type and 3 is id_token, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
        "token_type", "id_token")

    /**
     * This one string adapter serves access_token, token_type and id_token.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "access_token")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "expires_in")

    override fun fromJson(reader: JsonReader): IDTokenResponse {
        var _accessToken: String? = null
        var _expiresIn: Int? = null
        var _tokenType: String? = null
        var _idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value. A repeated known key
            // overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key fails at once, before the object ends.
                0 -> _accessToken = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "access_token", "access_token", reader)
                1 -> _expiresIn = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "expires_in", "expires_in", reader)
                2 -> _tokenType = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                    "token_type", "token_type", reader)
                3 -> _idToken = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id_token",
                    "id_token", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the first missing key in parameter
        // order throws here.
        return IDTokenResponse(
                _accessToken ?: throw JsonErrors.missingProperty("access_token", "access_token", reader),
                _expiresIn ?: throw JsonErrors.missingProperty("expires_in", "expires_in", reader),
                _tokenType ?: throw JsonErrors.missingProperty("token_type", "token_type", reader),
                _idToken ?: throw JsonErrors.missingProperty("id_token", "id_token", reader)
        )
    }

    /**
     * A null value throws. Wrapping this adapter with nullSafe writes a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: IDTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.access_token)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expires_in)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.token_type)
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.id_token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "IDTokenResponse" + ")"
    }
}
