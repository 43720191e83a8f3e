/*
 * Converts StatementDate to and from JSON, with three required string fields and a nullable
 * documentId that may be absent. fromJson collects the fields in any order, then chooses a
 * constructor by whether documentId appeared. If it did, the ordinary constructor is called. If
 * not, Kotlin's default-arguments constructor is found by reflection, cached in constructorRef and
 * told to apply documentId's default. toJson writes the four names in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class StatementDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StatementDate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statementId", "startDate",
        "statementDate", "documentId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "statementId")
    /**
     * A separate adapter lets documentId accept JSON null, while the fields read through
     * stringAdapter reject it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "documentId")

    @Volatile
    private var constructorRef: Constructor<StatementDate>? = null

    override fun fromJson(reader: JsonReader): StatementDate {
        var statementId: String? = null
        var startDate: String? = null
        var statementDate: String? = null
        var documentId: String? = null
        reader.beginObject()
        // A set bit in mask0 marks a parameter whose default should be used; it starts with every
        // bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    statementId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statementId", "statementId", reader)
                }
                1 -> {
                    startDate = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("startDate", "startDate", reader)
                }
                2 -> {
                    statementDate = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("statementDate", "statementDate", reader)
                }
                3 -> {
                    documentId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the fourth parameter, so mask0 becomes -1 and 8.inv(), which
                    // is -9; a JSON null still counts as present.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -9 means documentId was seen, so every argument is known and no default is needed.
        if (mask0 == -9) {
            return StatementDate(
                    statementId = statementId ?: throw JsonUtil.missingProperty("statementId", "statementId", reader),
                    startDate = startDate ?: throw JsonUtil.missingProperty("startDate", "startDate",
                            reader),
                    statementDate = statementDate ?: throw JsonUtil.missingProperty("statementDate",
                            "statementDate", reader),
                    documentId = documentId
            )
        } else {
            // The lookup lists the four String parameters, the mask as a primitive int and the
            // marker type Kotlin uses for this constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                    ?: StatementDate::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Example: {"statementId":"a","startDate":"b","statementDate":"c"} leaves mask0 at -1,
            // so documentId is passed as null, but the mask makes the constructor use its declared
            // default; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                    statementId ?: throw JsonUtil.missingProperty("statementId", "statementId", reader),
                    startDate ?: throw JsonUtil.missingProperty("startDate", "startDate", reader),
                    statementDate ?: throw JsonUtil.missingProperty("statementDate", "statementDate", reader),
                    documentId,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StatementDate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statementId")
        stringAdapter.toJson(writer, value_.statementId)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("statementDate")
        stringAdapter.toJson(writer, value_.statementDate)
        writer.name("documentId")
        nullableStringAdapter.toJson(writer, value_.documentId)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StatementDate").append(')')
    }
}
