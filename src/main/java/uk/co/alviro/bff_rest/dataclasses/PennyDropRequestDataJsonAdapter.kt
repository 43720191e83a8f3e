/*
 * Reads and writes PennyDropRequestData as JSON through Moshi, with one String adapter shared by
 * all three fields. fromJson collects the known keys, skips unknown ones and uses a bitmask to
 * record whether journeyId arrived. Once the object closes, it calls the primary constructor, or,
 * if journeyId was absent, the Kotlin defaults constructor, which it finds by reflection and
 * caches in constructorRef.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PennyDropRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PennyDropRequestData>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("journeyId",
        "bankAccount", "sortCode")

    /**
     * One String adapter serves all three fields because they share the type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "journeyId")

    @Volatile
    private var constructorRef: Constructor<PennyDropRequestData>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PennyDropRequestData").append(')')
    }

    override fun fromJson(reader: JsonReader): PennyDropRequestData {
        var journeyId: String? = null
        var bankAccount: String? = null
        var sortCode: String? = null
        // Bit 0 stands for journeyId, and a set bit tells the defaults constructor to use the
        // default. Starting at -1 (all bits set) and clearing bit 0 when the key is read gives
        // 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws instead of falling back to the default, and a repeated
                // key overwrites the earlier value.
                0 -> {
                    // journeyId
                    journeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeyId", "journeyId", reader)
                    // Clear the bit so the default value is not used
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // bankAccount
                    bankAccount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankAccount", "bankAccount", reader)
                }
                2 -> {
                    // sortCode
                    sortCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortCode", "sortCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with "journeyId":"j1" leaves mask0 at 0xfffffffe, so journeyId is
        // non-null here. Without that key mask0 stays -1, and the else branch passes null with bit
        // 0 set, so the constructor substitutes "".
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PennyDropRequestData(
                journeyId = journeyId as String,
                bankAccount =
                    bankAccount ?: throw Util.missingProperty("bankAccount", "bankAccount", reader),
                sortCode =
                    sortCode ?: throw Util.missingProperty("sortCode", "sortCode", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PennyDropRequestData> = this.constructorRef ?:
                PennyDropRequestData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            return localConstructor.newInstance(
                journeyId,
                bankAccount ?: throw Util.missingProperty("bankAccount", "bankAccount", reader),
                sortCode ?: throw Util.missingProperty("sortCode", "sortCode", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, and all three fields are written in a fixed order, including journeyId
     * when it is empty.
     */
    override fun toJson(writer: JsonWriter, data: PennyDropRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("journeyId")
        stringAdapter.toJson(writer, data.journeyId)

        writer.name("bankAccount")
        stringAdapter.toJson(writer, data.bankAccount)

        writer.name("sortCode")
        stringAdapter.toJson(writer, data.sortCode)

        writer.endObject()
    }
}
