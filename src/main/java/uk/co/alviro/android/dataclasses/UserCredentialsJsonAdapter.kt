/*
 * Converts UserCredentials to and from a JSON object with five string fields: brand, username,
 * password, clientId and clientSecret. fromJson reads names in any order through the options table
 * and collects values in local nullables. It records in a bit mask which of clientId and
 * clientSecret arrived, then builds the object either directly or through a cached reflective
 * constructor. toJson writes every field back in a fixed order through the same string adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserCredentialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCredentials>() {
    /**
     * The order here fixes the indices selectName returns, from brand as 0 to clientSecret as 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "brand",
        "username",
        "password",
        "clientId",
        "clientSecret",
    )

    /**
     * This one String adapter reads and writes all five fields; the "brand" label passed here does
     * not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "brand",
    )

    /**
     * Holds the reflective defaults constructor after its first lookup. Two threads racing may
     * each look it up and store an equivalent constructor, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<UserCredentials>? = null

    override fun fromJson(
        reader: JsonReader,
    ): UserCredentials {
        var brand: String? = null
        var username: String? = null
        var password: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        // Starts with every bit set; reading clientId clears bit 3 and reading clientSecret clears
        // bit 4, so a bit still set marks that parameter as absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here; a repeated name simply overwrites the
                    // earlier value.
                    brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brand",
                            "brand",
                            reader,
                        )
                }
                1 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "username",
                            "username",
                            reader,
                        )
                }
                2 -> {
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "password",
                            "password",
                            reader,
                        )
                }
                3 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientId",
                            "clientId",
                            reader,
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientSecret",
                            "clientSecret",
                            reader,
                        )
                    mask0 = mask0 and 0x00000010.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, which is reached only when both clientId and
        // clientSecret were read, so the casts below hold. For example, with clientId present and
        // clientSecret absent, mask0 is 0xfffffff7 and the else branch runs.
        if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserCredentials(
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserCredentials> = this.constructorRef ?:
                UserCredentials::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Passes the mask and a null marker. Under Kotlin's defaults-constructor convention,
            // the bits still set make clientId or clientSecret take their declared defaults, while
            // brand, username and password must be present or missingProperty throws.
            return localConstructor.newInstance(brand ?: throw Util.missingProperty("brand", "brand", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                password ?: throw Util.missingProperty("password", "password", reader), clientId,
                clientSecret, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserCredentials?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the built string.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("UserCredentials").append(')')
        }
}
