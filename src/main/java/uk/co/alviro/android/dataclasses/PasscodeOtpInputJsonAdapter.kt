/*
 * Converts PasscodeOtpInput objects to and from JSON objects with eight named fields, passing each
 * field's value to a Moshi adapter for its list or string type. fromJson matches each name against
 * the options table and keeps each value in a local variable. It also records in a bitmask whether
 * clientId and clientSecret appeared. If either is absent, the object is built through a
 * constructor found by reflection and cached, so the class defaults fill those fields. toJson
 * writes every field in a fixed order, and both directions share the adapters built once per
 * instance.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PasscodeOtpInputJsonAdapter(moshi: Moshi) : JsonAdapter<PasscodeOtpInput>() {

    /**
     * The order of names here fixes the index selectName returns, so each when branch in fromJson
     * must match its name's position in this list.
     */
    private val options = JsonReader.Options.of(
        "passcodeDetails", "passcodeIndexesKey", "sessionData", "otp", "deviceInfo",
        "description", "clientId", "clientSecret"
    )

    private val listOfPasscodeDigitAdapter: JsonAdapter<List<PasscodeDigit>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PasscodeDigit::class.java), emptySet(), "passcodeDetails")

    /**
     * This one string adapter is reused for all six string fields, in both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "passcodeIndexesKey")

    private val listOfDeviceInfoPairAdapter: JsonAdapter<List<DeviceInfoPair>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceInfoPair::class.java), emptySet(), "deviceInfo")

    @Volatile
    private var constructorRef: Constructor<PasscodeOtpInput>? = null

    /**
     * Reads one JSON object. A JSON null for any known field throws unexpectedNull at once. A
     * required field that never appears is reported by missingProperty only after the object ends,
     * while clientId and clientSecret may be left out.
     */
    override fun fromJson(reader: JsonReader): PasscodeOtpInput {
        reader.beginObject()

        // Each local stays null until its name is read, and a repeated name overwrites the earlier
        // value.
        var passcodeDetails: List<PasscodeDigit>? = null
        var passcodeIndexesKey: String? = null
        var sessionData: String? = null
        var otp: String? = null
        var deviceInfo: List<DeviceInfoPair>? = null
        var description: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        // Every bit starts set. Bits 6 and 7 stand for clientId and clientSecret and are cleared
        // when those names are read, so a bit still set later means that parameter takes its
        // default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, nested values included, are skipped rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    passcodeDetails = listOfPasscodeDigitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcodeDetails", "passcodeDetails", reader)
                }
                1 -> {
                    passcodeIndexesKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcodeIndexesKey", "passcodeIndexesKey", reader)
                }
                2 -> sessionData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionData",
                    "sessionData",
                    reader
                )

                3 -> otp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp", "otp", reader)

                4 -> deviceInfo =
                    listOfDeviceInfoPairAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)

                5 -> description =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)

                6 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId", reader)
                    // Clearing 0x40 records that clientId was supplied.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "clientSecret", reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // -193 is -1 with 0x40 and 0x80 cleared (-1 - 64 - 128), so both optional fields were read
        // and the ordinary constructor can be called. For example, if only clientId is present,
        // the mask is -65 and the reflective branch runs.
        if (mask0 == -193) {
            return PasscodeOtpInput(
                passcodeDetails = passcodeDetails ?: throw Util.missingProperty(
                    "passcodeDetails",
                    "passcodeDetails",
                    reader
                ),
                passcodeIndexesKey = passcodeIndexesKey
                    ?: throw Util.missingProperty(
                        "passcodeIndexesKey",
                        "passcodeIndexesKey",
                        reader
                    ),
                sessionData = sessionData ?: throw Util.missingProperty("sessionData", "sessionData", reader),
                otp = otp ?: throw Util.missingProperty("otp", "otp", reader),
                deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                clientId = clientId as String,
                clientSecret = clientSecret as String
            )
        } else {
            // The parameter types mirror Kotlin's synthetic defaults constructor: the eight
            // properties, an int mask, then the marker. Mask bits still set make it use the
            // defaults for the nulls passed for clientId or clientSecret.
            @Suppress("UNCHECKED_CAST")
            return (constructorRef ?: PasscodeOtpInput::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(
                    passcodeDetails ?: throw Util.missingProperty(
                        "passcodeDetails",
                        "passcodeDetails",
                        reader
                    ),
                    passcodeIndexesKey
                        ?: throw Util.missingProperty(
                            "passcodeIndexesKey",
                            "passcodeIndexesKey",
                            reader
                        ),
                    sessionData ?: throw Util.missingProperty("sessionData", "sessionData", reader),
                    otp ?: throw Util.missingProperty("otp", "otp", reader),
                    deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo", reader),
                    description ?: throw Util.missingProperty("description", "description", reader),
                    clientId,
                    clientSecret,
                    mask0, /* DefaultConstructorMarker */ null
                )
        }
    }

    /**
     * Writes all eight fields in a fixed order. A null object throws instead of writing JSON null,
     * so callers that need nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PasscodeOtpInput?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("passcodeDetails")
        listOfPasscodeDigitAdapter.toJson(writer, value_.passcodeDetails)
        writer.name("passcodeIndexesKey")
        stringAdapter.toJson(writer, value_.passcodeIndexesKey)
        writer.name("sessionData")
        stringAdapter.toJson(writer, value_.sessionData)
        writer.name("otp")
        stringAdapter.toJson(writer, value_.otp)
        writer.name("deviceInfo")
        listOfDeviceInfoPairAdapter.toJson(writer, value_.deviceInfo)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, value_.clientSecret)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the built text: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(38)
            .append("GeneratedJsonAdapter(").append("PasscodeOtpInput").append(')')
            .toString()
    }
}
