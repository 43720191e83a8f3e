/*
 * Reads and writes RefreshToken JSON, tracking which defaulted fields appeared so that absent ones
 * take the class's default values. fromJson records that clientId and clientSecret were present by
 * clearing bits in mask0. It then calls the normal constructor when both were present. Otherwise
 * it reflects on Kotlin's synthetic defaults constructor, caches it in constructorRef and passes
 * it the mask. refreshToken must be present, and an explicit null for any key throws while
 * reading.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class RefreshTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken", "clientId",
        "clientSecret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "refreshToken")

    /**
     * Cached synthetic constructor; volatile so one thread's lookup is visible to others, though
     * concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<RefreshToken>? = null

    override fun fromJson(reader: JsonReader): RefreshToken {
        var refreshToken: String? = null
        var clientId: String? = null
        var clientSecret: String? = null

        // All bits set means every defaulted parameter uses its default; bit 1 stands for clientId
        // and bit 2 for clientSecret.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "refreshToken", "refreshToken", reader)
                }

                1 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId", "clientId", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientSecret", "clientSecret", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, reached only when both clientId and
        // clientSecret were read, so no defaults are needed and the casts cannot fail.
        if (mask0 == 0xfffffff9.toInt()) {
            return RefreshToken(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refreshToken", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String
            )
        }

        val localConstructor: Constructor<RefreshToken> = this.constructorRef ?:
        RefreshToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // For example, JSON with only refreshToken and clientId leaves mask0 at 0xfffffffd; bit 2
        // stays set, so the constructor fills clientSecret with "CLIENT_SECRET" while the null
        // passed for it is ignored.
        return localConstructor.newInstance(
            refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
            clientId,
            clientSecret,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RefreshToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value.clientSecret)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RefreshToken").append(')')
    }
}
