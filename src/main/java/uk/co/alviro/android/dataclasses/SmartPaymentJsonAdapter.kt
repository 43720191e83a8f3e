/*
 * Reads and writes SmartPayment as a JSON object for Moshi. fromJson matches each key against a
 * fixed Options table by index and passes values to shared float, string and boolean adapters. It
 * rejects explicit nulls and skips unknown keys. A bitmask records whether the defaulted
 * isUserSelectedPayment was present: if it was, the primary constructor is called; if not, a
 * reflectively found default-arguments constructor is called and cached in constructorRef. toJson
 * always writes all seven keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartPayment>() {
    /**
     * selectName returns indexes 0 to 6 in this order, and the when branches in fromJson depend on
     * it, so reordering these names would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "dateBalancePaidOff",
            "totalPayment", "interestSaved", "isMinimumPayment", "isSuggestedPayment",
            "isUserSelectedPayment")

    /**
     * One float adapter is shared by amount, totalPayment and interestSaved, and the boolean
     * adapter below likewise serves all three flags.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dateBalancePaidOff")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isMinimumPayment")

    @Volatile
    private var constructorRef: Constructor<SmartPayment>? = null

    override fun fromJson(reader: JsonReader): SmartPayment {
        // Values start as null so that, after the loop, an absent key can be told apart from one
        // that was read.
        var amount: Float? = null
        var dateBalancePaidOff: String? = null
        var totalPayment: Float? = null
        var interestSaved: Float? = null
        var isMinimumPayment: Boolean? = null
        var isSuggestedPayment: Boolean? = null
        // All bits set means every defaultable parameter counts as absent; bit 0x40 (the seventh
        // parameter) stands for isUserSelectedPayment.
        var mask0 = -1
        // Starts at the constructor default, false, so it is non-null even when the key never
        // appears.
        var isUserSelectedPayment: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of being stored, because the property is
                    // non-nullable.
                    amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                }
                1 -> {
                    dateBalancePaidOff = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateBalancePaidOff",
                            "dateBalancePaidOff", reader)
                }
                2 -> {
                    totalPayment = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPayment",
                            "totalPayment", reader)
                }
                3 -> {
                    interestSaved = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interestSaved",
                            "interestSaved", reader)
                }
                4 -> {
                    isMinimumPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMinimumPayment",
                            "isMinimumPayment", reader)
                }
                5 -> {
                    isSuggestedPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuggestedPayment",
                            "isSuggestedPayment", reader)
                }
                6 -> {
                    isUserSelectedPayment = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUserSelectedPayment",
                            "isUserSelectedPayment", reader)
                    // Unset the mask bit for this property which is present in the JSON.
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        if (mask0 == -65) {
            return SmartPayment(
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                dateBalancePaidOff = dateBalancePaidOff ?: throw Util.missingProperty("dateBalancePaidOff",
                        "dateBalancePaidOff", reader),
                totalPayment = totalPayment ?: throw Util.missingProperty("totalPayment", "totalPayment",
                        reader),
                interestSaved = interestSaved ?: throw Util.missingProperty("interestSaved",
                        "interestSaved", reader),
                isMinimumPayment = isMinimumPayment ?: throw Util.missingProperty("isMinimumPayment",
                        "isMinimumPayment", reader),
                isSuggestedPayment = isSuggestedPayment ?: throw Util.missingProperty("isSuggestedPayment",
                        "isSuggestedPayment", reader),
                isUserSelectedPayment = isUserSelectedPayment!!
            )
        } else {
            // The constructor Kotlin generates for default arguments takes the seven properties,
            // an Int mask and a marker; each set mask bit makes it use the default instead of the
            // value passed in.
            val localConstructor: Constructor<SmartPayment> = this.constructorRef ?:
                    SmartPayment::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
                    String::class.java, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With mask -1, bit 0x40 is set, so isUserSelectedPayment becomes false. Required
            // properties are still checked, and a missing one throws only after the whole object
            // has been read.
            return localConstructor.newInstance(
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                dateBalancePaidOff ?: throw Util.missingProperty("dateBalancePaidOff",
                        "dateBalancePaidOff", reader),
                totalPayment ?: throw Util.missingProperty("totalPayment", "totalPayment", reader),
                interestSaved ?: throw Util.missingProperty("interestSaved", "interestSaved",
                        reader),
                isMinimumPayment ?: throw Util.missingProperty("isMinimumPayment",
                        "isMinimumPayment", reader),
                isSuggestedPayment ?: throw Util.missingProperty("isSuggestedPayment",
                        "isSuggestedPayment", reader),
                isUserSelectedPayment,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws at once; to write nulls, callers must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, SmartPayment: SmartPayment?) {
        if (SmartPayment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including isUserSelectedPayment when it holds the default, so JSON
        // written here always reads back through the primary-constructor path.
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer, SmartPayment.amount)
        writer.name("dateBalancePaidOff")
        stringAdapter.toJson(writer, SmartPayment.dateBalancePaidOff)
        writer.name("totalPayment")
        floatAdapter.toJson(writer, SmartPayment.totalPayment)
        writer.name("interestSaved")
        floatAdapter.toJson(writer, SmartPayment.interestSaved)
        writer.name("isMinimumPayment")
        booleanAdapter.toJson(writer, SmartPayment.isMinimumPayment)
        writer.name("isSuggestedPayment")
        booleanAdapter.toJson(writer, SmartPayment.isSuggestedPayment)
        writer.name("isUserSelectedPayment")
        booleanAdapter.toJson(writer, SmartPayment.isUserSelectedPayment)
        writer.endObject()
    }

    /**
     * The capacity 34 equals the output length: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "SmartPayment" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SmartPayment").append(')')
    }
}
