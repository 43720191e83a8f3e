/*
 * Converts BannersInterstitialResponse to and from a JSON object with the required keys status and
 * data. fromJson reads keys in any order into nullable locals and skips unknown ones. Only after
 * the closing brace does it check that both keys were seen. The nested data object is parsed by
 * the Moshi adapter for BannersInterstitialResponseData. toJson writes status and then data.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class BannersInterstitialResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannersInterstitialResponse>() {

    /**
     * The index order here matches the when branches: 0 is status and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val bannersInterstitialResponseDataAdapter: JsonAdapter<BannersInterstitialResponseData> =
        moshi.adapter(
            BannersInterstitialResponseData::class.java,
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): BannersInterstitialResponse {
        var _reader: JsonReader = reader
        reader.beginObject()
        var status: String? = null
        var data: BannersInterstitialResponseData? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for status is rejected at once through unexpectedNull,
                    // and the error carries the reader's path.
                    status = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "status", "status", _reader
                    )
                }
                1 -> {
                    // The same rule applies to data: a null value fails here, while an absent key
                    // is caught after the loop.
                    data = bannersInterstitialResponseDataAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                        "data_", "data", _reader
                    )
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local null, so missingProperty is thrown here; for example,
        // {"status":"ok"} fails on data.
        return BannersInterstitialResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: BannersInterstitialResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both fields are non-null in the class, so no null handling is needed while writing them.
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        bannersInterstitialResponseDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("BannersInterstitialResponse").append(')')
        }
    }
}
