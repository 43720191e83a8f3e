/*
 * Converts PasscodeInput to and from JSON objects with Moshi. fromJson reads names through a fixed
 * options table. It decodes the digit list with a list adapter and every other field with one
 * shared String adapter, while a bit mask records which of the defaulted fields, clientId and
 * clientSecret, were present. After the object closes, it either calls the primary constructor or
 * reflectively calls Kotlin's synthetic defaults constructor, which it caches across calls. toJson
 * writes all six fields in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasscodeInputJsonAdapter(moshi: Moshi) : JsonAdapter<PasscodeInput>() {

    /**
     * The order of these names sets the indexes that selectName returns, and the when branches in
     * fromJson match on them, so reordering one without the other sends values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "passcodeDetails",
        "passcodeIndexesKey",
        "deviceId",
        "brand",
        "clientId",
        "clientSecret"
    )

    private val listOfPasscodeDigitAdapter: JsonAdapter<List<PasscodeDigit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PasscodeDigit::class.java), setOf<Annotation>(), "passcodeDetails")
    /**
     * This single String adapter serves all five string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "passcodeIndexesKey"
    )

    /**
     * Filled on the first decode that needs the defaults constructor; volatile so a reference
     * written by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<PasscodeInput>? = null

    override fun fromJson(reader: JsonReader): PasscodeInput {
        // All bits start set. Clearing 0x10 or 0x20 marks clientId or clientSecret as read, and
        // any bit still set tells the defaults constructor to use that parameter's declared
        // default.
        var _mask0 = -1

        var passcodeDetails: List<PasscodeDigit>? = null
        var passcodeIndexesKey: String? = null
        var deviceId: String? = null
        var brand: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name not listed; a
            // repeated name simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, while an absent key is only caught after
                    // endObject, as a missing property.
                    passcodeDetails = listOfPasscodeDigitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcodeDetails","passcodeDetails", reader
                    )
                }
                1 -> {
                    passcodeIndexesKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "passcodeIndexesKey",
                            "passcodeIndexesKey",
                            reader
                        )
                }
                2 -> {
                    deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId","deviceId", reader
                        )
                }
                3 -> {
                    brand = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brand", "brand", reader
                        )
                }
                4 -> {
                    clientId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientId", "clientId", reader
                        )
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    clientSecret = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clientSecret", "clientSecret", reader
                        )
                    _mask0 = _mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFCF is -1 with bits 0x30 cleared, meaning both client fields were read. For
        // example, JSON holding only clientId yields 0xFFFFFFEF, so the reflective branch runs and
        // clientSecret takes its default. The as String casts hold because a bit clears only after
        // a non-null read.
        return if (_mask0 == 0xFFFFFFCF.toInt()) {
            // All parameters with defaults are provided, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PasscodeInput(
                passcodeDetails = passcodeDetails ?:
                        throw Util.missingProperty("passcodeDetails", "passcodeDetails", reader),
                passcodeIndexesKey = passcodeIndexesKey ?:
                        throw Util.missingProperty("passcodeIndexesKey", "passcodeIndexesKey", reader),
                deviceId = deviceId ?:
                        throw Util.missingProperty("deviceId", "deviceId", reader),
                brand = brand ?:
                        throw Util.missingProperty("brand", "brand", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructorRef = this.constructorRef
            // Looked up once and kept in the field, so later decodes that omit a client field skip
            // the reflective search.
            if (localConstructorRef == null) {
                // Six property types, then the Int mask and Moshi's marker class, matching the
                // synthetic constructor Kotlin emits for default arguments.
                localConstructorRef = PasscodeInput::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructorRef
            }
            // clientId and clientSecret may be null here, since their set mask bits make the
            // constructor substitute defaults; the final null fills the marker parameter.
            localConstructorRef.newInstance(
                passcodeDetails ?: throw Util.missingProperty(
                    "passcodeDetails",
                    "passcodeDetails",
                    reader
                ),
                passcodeIndexesKey ?: throw Util.missingProperty(
                    "passcodeIndexesKey",
                    "passcodeIndexesKey",
                    reader
                ),
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader
                ),
                brand ?: throw Util.missingProperty("brand", "brand", reader
                ),
                clientId,
                clientSecret,
                _mask0,
                null
            )
        }
    }

    /**
     * Writes the client fields even when they hold their defaults, so every output object has all
     * six keys.
     */
    override fun toJson(writer: JsonWriter, input: PasscodeInput?) {
        if (input == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passcodeDetails")
        listOfPasscodeDigitAdapter.toJson(writer, input.passcodeDetails)

        writer.name("passcodeIndexesKey")
        stringAdapter.toJson(writer, input.passcodeIndexesKey)

        writer.name("deviceId")
        stringAdapter.toJson(writer, input.deviceId)

        writer.name("brand")
        stringAdapter.toJson(writer, input.brand)

        writer.name("clientId")
        stringAdapter.toJson(writer, input.clientId)

        writer.name("clientSecret")
        stringAdapter.toJson(writer, input.clientSecret)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PasscodeInput)"
}
