/*
 * Serializes BoardingRequest as a JSON object with a single device key, passing the nested value
 * to the AcquisitionDeviceRequest adapter supplied by Moshi. fromJson skips unknown keys and keeps
 * the last device if the key repeats. It throws when device is null or absent, so every request it
 * builds has a device.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BoardingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoardingRequest>() {

    private val options: Options = Options.of("device")

    /**
     * This adapter is looked up once, at construction, so each call does not repeat the nested
     * lookup.
     */
    private val acquisitionDeviceRequestAdapter: JsonAdapter<AcquisitionDeviceRequest> =
        moshi.adapter(
            AcquisitionDeviceRequest::class.java, kotlin.collections.emptySet(),
            "device"
        )

    override fun fromJson(reader: JsonReader): BoardingRequest {
        reader.beginObject()
        var device: AcquisitionDeviceRequest? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> device = acquisitionDeviceRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "device", "device",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BoardingRequest(
            device = device ?: throw Util.missingProperty("device", "device",
                reader)
        )
    }

    /**
     * A capacity of 37 is the length of GeneratedJsonAdapter(BoardingRequest), which is 21 + 15 +
     * 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BoardingRequest").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: BoardingRequest?) {
        // Null values are rejected; wrap the adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("device")
        acquisitionDeviceRequestAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
