/*
 * Reads and writes BannerResponseData as a JSON object holding a single banners array, handing the
 * list to a List<BannerData> adapter from Moshi. Because banners has a default, fromJson records
 * whether it was seen in a bitmask. If it was seen, fromJson calls the constructor directly;
 * otherwise it calls Kotlin's default-argument constructor through reflection so that emptyList()
 * is used.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class BannerResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerResponseData>() {
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BannerResponseData").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("banners")

    private val listOfBannerDataAdapter: JsonAdapter<List<BannerData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BannerData::class.java),
            emptySet(), "banners")

    @Volatile
    private var constructorRef: Constructor<BannerResponseData>? = null

    public override fun fromJson(reader: JsonReader): BannerResponseData {
        var banners: List<BannerData>? = null
        // Each bit set to 1 means that parameter still needs its default; bit 0 stands for
        // banners.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    banners = listOfBannerDataAdapter.fromJson(reader)
                    if (banners == null) {
                        val messageSuffix = "banners"
                        val causeMessage = "banners"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                    // Clearing bit 0 marks banners as supplied.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"banners":[]}, mask0 becomes -1 and ~1 = -2, which is 0xfffffffe, so the direct
        // call is taken. For {}, mask0 stays -1 and the reflective path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BannerResponseData(
                    banners = banners!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BannerResponseData> = this.constructorRef ?:
                    BannerResponseData::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The constructor receives a null banners with bit 0 set in mask0, so it substitutes
            // emptyList(); the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    banners,
                    mask0,
                    null
            )
        }
    }

    /**
     * An empty list is written as "banners": [], never omitted.
     */
    public override fun toJson(writer: JsonWriter, `value`: BannerResponseData?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        listOfBannerDataAdapter.toJson(writer, `value`.banners)
        writer.endObject()
    }
}
