/*
 * Converts AcquisitionDeviceRequest to and from a JSON object. fromJson reads the object key by
 * key into local nullables and builds the data class only after endObject, once both strings are
 * present. toJson writes deviceInfo and then description. The options table and the single String
 * adapter that serves both fields are created once and reused on every call.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcquisitionDeviceRequestJsonAdapter(moshi: Moshi): JsonAdapter<AcquisitionDeviceRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("deviceInfo", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceInfo")

    override fun fromJson(reader: JsonReader): AcquisitionDeviceRequest? {
        var deviceInfo: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options (0 for deviceInfo, 1 for description) or
            // -1 for an unknown key; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    deviceInfo = stringAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("description", "description", reader)
                }
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"deviceInfo":"x"}, description is still null, so the build yields null and the
        // elvis reports description as missing. If both keys are absent, deviceInfo is the one
        // reported.
        val __result: AcquisitionDeviceRequest = deviceInfo?.let {
            description?.let {
                AcquisitionDeviceRequest(deviceInfo, description)
            }
        } ?: throw (deviceInfo?.let {
            Util.missingProperty("description", "description", reader)
        } ?: Util.missingProperty("deviceInfo", "deviceInfo", reader))
        return __result
    }

    override fun toJson(writer: JsonWriter, request: AcquisitionDeviceRequest?) {
        writer.run {
            if (request == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("deviceInfo")
            stringAdapter.toJson(writer, request.deviceInfo)
            name("description")
            stringAdapter.toJson(writer, request.description)
            endObject()
        }
    }

    override fun toString(): String = StringBuilder(46).let{
        it.append("GeneratedJsonAdapter(")
        it.append("AcquisitionDeviceRequest")
        it.append(')')
        it.toString()
    }
}
