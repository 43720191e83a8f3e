/*
 * Reads and writes BannerResponse as a JSON object with keys status and data. The status value
 * goes to a String adapter and the data value to the BannerResponseData adapter, both fetched from
 * the Moshi instance at construction. Both fields are required: an explicit null throws inside the
 * loop, and a missing key throws when the object is built. Unknown keys are skipped.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerResponse>() {
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BannerResponse").append(')')
    }

    /**
     * Index 0 is status and index 1 is data, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * Nested parsing, including the default for an absent banners list, is left to this adapter.
     */
    private val bannerResponseDataAdapter: JsonAdapter<BannerResponseData> =
            moshi.adapter(BannerResponseData::class.java, emptySet(), "data")

    public override fun fromJson(reader: JsonReader): BannerResponse {
        var status: String? = null
        var data: BannerResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        val messageSuffix = "status"
                        val causeMessage = "status"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                }

                1 -> {
                    data = bannerResponseDataAdapter.fromJson(reader)
                    if (data == null) {
                        // The error names the property as data_ but the JSON key as data.
                        val messageSuffix = "data_"
                        val causeMessage = "data"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"status":"ok"} with no data key throws missingProperty here.
        return BannerResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Writes status and then data, delegating the nested object to its own adapter.
     */
    public override fun toJson(writer: JsonWriter, `value`: BannerResponse?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, `value`.status)
        writer.name("data")
        bannerResponseDataAdapter.toJson(writer, `value`.data)
        writer.endObject()
    }
}
