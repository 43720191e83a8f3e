/*
 * Reads and writes SignInResponse as a JSON object with "status" and a "data" object holding a
 * Session. Each value is handled by an adapter fetched from the given Moshi instance when this
 * adapter is built. Parsing accepts the two keys in any order, ignores extra keys, and throws if
 * either is null or absent. Serializing always writes "status" then "data".
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as ReaderUtil
import uk.co.alviro.auth.sessionrepository.Session

class SignInResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInResponse>() {

    /**
     * The branch numbers in fromJson follow this order, so reordering the names would swap which
     * field each value lands in.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )
    private val sessionAdapter: JsonAdapter<Session> = moshi.adapter(
        Session::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): SignInResponse {
        // Locals start null so the final check can detect an absent key. For example,
        // {"status":"ok"} ends with session still null and throws missingProperty for "data".
        var status: String? = null
        var session: Session? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                1 -> session = sessionAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value keeps unknown entries, including nested
                    // objects, from disturbing the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("SENSELESS_COMPARISON")
        if (status == null) {
            throw ReaderUtil.missingProperty("status", "status", reader)
        } else {
            if (session == null) {
                throw ReaderUtil.missingProperty("data_", "data", reader)
            } else {
                return SignInResponse(
                    status,
                    session
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SignInResponse?) {
        if (value == null) {
            // Callers needing null output must use nullSafe(), which writes null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("status")
            stringAdapter.toJson(writer, value.status)
            writer.name("data")
            sessionAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SignInResponse)"
    }
}
