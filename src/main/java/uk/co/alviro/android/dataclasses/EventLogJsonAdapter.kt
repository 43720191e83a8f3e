/*
 * Converts EventLog to and from a JSON object with the keys logDate, operation, message and
 * localOnly. Reading fills nullable locals in one pass. A bitmask records whether localOnly
 * appeared, and it picks either the plain constructor or a reflective one that lets EventLog apply
 * its own default. Writing emits all four keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

@Suppress("unused")
class EventLogJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventLog>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logDate",
            "operation",
            "message",
            "localOnly")

    /**
     * One String adapter serves logDate, operation and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "logDate")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "localOnly")

    @Volatile
    private var constructorRef: Constructor<EventLog>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("EventLog").append(')')
    }

    override fun fromJson(reader: JsonReader): EventLog {
        var localOnly: Boolean? = false
        var logDate: String? = null
        var operation: String? = null
        var message: String? = null
        // All bits start set (-1) and only bit 3 is ever cleared, so after the loop mask0 equals
        // 0xfffffff7 exactly when localOnly was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with JSON null fails at once, while an absent key fails only after
                // the object ends.
                0 -> logDate = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("logDate", "logDate", reader)
                1 -> operation = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("operation", "operation", reader)
                2 -> message = stringAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("message", "message", reader)
                3 -> {
                    localOnly = booleanAdapter.fromJson(reader) ?:
                            throw JsonErrors.unexpectedNull("localOnly", "localOnly", reader)
                    // Clearing bit 3 tells the constructor that localOnly was supplied
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffff7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            EventLog(
                    logDate = logDate ?:
                    throw JsonErrors.missingProperty("logDate", "logDate", reader),
                    operation = operation ?:
                    throw JsonErrors.missingProperty("operation", "operation", reader),
                    message = message ?:
                    throw JsonErrors.missingProperty("message", "message", reader),
                    localOnly = localOnly ?: false
            )
        } else {
            // Kotlin's default-argument constructor takes the values plus the mask and a marker.
            // Bit 3 still set makes it use EventLog's own default for localOnly instead of the
            // false passed here.
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
            EventLog::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(logDate ?: throw JsonErrors.missingProperty("logDate", "logDate",
                    reader), operation ?: throw JsonErrors.missingProperty("operation", "operation", reader),
                    message ?: throw JsonErrors.missingProperty("message", "message", reader), localOnly ?: false,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, log: EventLog?) {
        if (log == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logDate")
        stringAdapter.toJson(writer, log.logDate)
        writer.name("operation")
        stringAdapter.toJson(writer, log.operation)
        writer.name("message")
        stringAdapter.toJson(writer, log.message)
        writer.name("localOnly")
        booleanAdapter.toJson(writer, log.localOnly)
        writer.endObject()
    }
}
