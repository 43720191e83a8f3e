/*
 * Converts LogoutRequest to and from a JSON object of three string members. fromJson reads the
 * members in any order into local nullables and records in a bit mask which of clientId and
 * clientSecret appeared. It then builds the object through the primary constructor when both
 * appeared, or otherwise through a Kotlin defaults constructor found by reflection and cached in
 * constructorRef.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class LogoutRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogoutRequest>() {

    /**
     * The position in this list is the index selectName returns, so it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token",
        "clientId",
        "clientSecret"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    /**
     * Filled by the first fromJson that needs defaults; concurrent first calls may each look it up
     * and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LogoutRequest>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LogoutRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LogoutRequest {
        var token: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        // Starts with all bits set, where each set bit marks an argument to be defaulted; reading
        // clientId clears bit value 2 and reading clientSecret clears 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("token", "token", reader)
                1 -> {
                    clientId = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("clientId", "clientId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    clientSecret = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("clientSecret", "clientSecret", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bit values 2 and 4 cleared, so both optional members were read and the
        // casts below cannot meet null.
        if (mask0 == -7) {
            return LogoutRequest(
                token = token ?: throw missingProperty("token", "token", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String
            )
        } else {
            // For example, with only token and clientId present mask0 is -3, which leaves the
            // clientSecret bit set so the constructor fills in its default; token is required on
            // both paths.
            val localConstructor: Constructor<LogoutRequest> = constructorRef ?:
                    LogoutRequest::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                token ?: throw missingProperty("token", "token", reader),
                clientId,
                clientSecret,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all three members in this order; a null value throws rather than writing JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value: LogoutRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value.clientSecret)
        writer.endObject()
    }
}
