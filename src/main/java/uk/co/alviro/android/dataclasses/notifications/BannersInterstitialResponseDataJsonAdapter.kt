/*
 * Reads and writes BannersInterstitialResponseData as a JSON object with the keys banners and
 * interstitial. Each value goes to a Moshi adapter that is looked up once in the constructor.
 * fromJson walks the object's keys, fills local variables and builds the data class at the end.
 * toJson writes both keys in a fixed order. Both fields are nullable, so a missing key or a null
 * value just leaves that field null.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class BannersInterstitialResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<BannersInterstitialResponseData>() {

    /**
     * Index order matters: selectName returns 0 for banners and 1 for interstitial, which matches
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banners", "interstitial")
    private val nullableListOfBannerDataAdapter: JsonAdapter<List<BannerData>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BannerData::class.java), emptySet(), "banners")
    private val nullableInterstitialDataAdapter: JsonAdapter<InterstitialData?> =
        moshi.adapter(InterstitialData::class.java, emptySet(), "interstitial")

    override fun fromJson(reader: JsonReader): BannersInterstitialResponseData {
        var _reader: JsonReader = reader
        reader.beginObject()
        var banners: List<BannerData>? = null
        var interstitial: InterstitialData? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both its name and its value must be consumed so the
                    // reader lands on the next key.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // If banners appears more than once, each occurrence overwrites the last, so
                    // the final one wins.
                    banners = nullableListOfBannerDataAdapter.fromJson(_reader)
                }
                1 -> {
                    interstitial = nullableInterstitialDataAdapter.fromJson(_reader)
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return BannersInterstitialResponseData(
            banners = banners,
            interstitial = interstitial
        )
    }

    override fun toJson(writer: JsonWriter, value: BannersInterstitialResponseData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("banners")
        // A null list is passed to its adapter rather than skipped, so the banners key is always
        // named here.
        nullableListOfBannerDataAdapter.toJson(writer, value.banners)
        writer.name("interstitial")
        nullableInterstitialDataAdapter.toJson(writer, value.interstitial)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("BannersInterstitialResponseData").append(')')
        }
    }
}
