/*
 * Converts ContentRetailer to and from JSON with seven keys, any of which may be absent or null.
 * fromJson stores the values in locals and uses a bit mask to record whether isNew, the only
 * property with a default, was seen. If it was, the primary constructor is called directly.
 * Otherwise a reflective constructor that fills in defaults is looked up, cached in constructorRef
 * and called with the mask. toJson always writes all seven keys in a fixed order.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as AdapterUtils

class ContentRetailerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentRetailer>() {
    /**
     * selectName returns positions in this list, and the branch numbers 0 to 6 in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "logo",
            "name",
            "url",
            "background",
            "isFeatured",
            "isNew",
        )

    /**
     * Reused for all five String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * Uses the boxed Boolean type, so a JSON null maps to a Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isFeatured",
        )

    @Volatile
    private var constructorRef: Constructor<ContentRetailer>? =
        null

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("ContentRetailer")
            append(')')
        }

    override
    fun fromJson(reader: JsonReader): ContentRetailer {
        var description: String? = null
        var logo: String? = null
        var name: String? = null
        var url: String? = null
        var background: String? = null
        var isFeatured: Boolean? = null
        var isNew: Boolean? = null
        // All bits start set; a cleared bit means that the parameter was supplied and its default
        // must not be used.
        var `mask`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    description =
                        nullableStringAdapter.fromJson(reader)

                1 ->
                    logo =
                        nullableStringAdapter.fromJson(reader)

                2 ->
                    name =
                        nullableStringAdapter.fromJson(reader)

                3 ->
                    url =
                        nullableStringAdapter.fromJson(reader)

                4 ->
                    background =
                        nullableStringAdapter.fromJson(reader)

                5 ->
                    isFeatured =
                        nullableBooleanAdapter.fromJson(reader)

                6 -> {
                    isNew =
                        nullableBooleanAdapter.fromJson(reader)
                    // Bit 6 (0x40) is the position of isNew, the seventh parameter. An explicit
                    // JSON null still clears the bit, so isNew becomes null rather than false.
                    `mask` =
                        `mask` and
                        (0x40).inv()
                }
            }
        }
        reader.endObject()
        // -1 with 0x40 cleared is -65, so this condition holds exactly when isNew appeared in the
        // input.
        if (`mask` == (-65)) {
            return ContentRetailer(
                description,
                logo,
                name,
                url,
                background,
                isFeatured,
                isNew,
            )
        }
        // Kotlin's defaults-filling constructor takes the seven values, then the mask and a marker
        // parameter. The parameter types listed here must match it exactly, or
        // getDeclaredConstructor throws.
        val localConstructor: Constructor<ContentRetailer> =
            this.constructorRef
                ?: ContentRetailer::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
        // With bit 6 still set, the isNew passed here is ignored and the constructor uses the
        // default false; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            description,
            logo,
            name,
            url,
            background,
            isFeatured,
            isNew,
            `mask`,
            null,
        )
    }

    override
    fun toJson(
        writer: JsonWriter,
        value_: ContentRetailer?,
    ) {
        // Null input is refused; nullable values must go through nullSafe as the message says.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(
            writer,
            value_.description,
        )
        writer.name("logo")
        nullableStringAdapter.toJson(
            writer,
            value_.logo,
        )
        writer.name("name")
        nullableStringAdapter.toJson(
            writer,
            value_.name,
        )
        writer.name("url")
        nullableStringAdapter.toJson(
            writer,
            value_.url,
        )
        writer.name("background")
        nullableStringAdapter.toJson(
            writer,
            value_.background,
        )
        writer.name("isFeatured")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isFeatured,
        )
        // isNew is written even when it was defaulted during reading, so a round trip turns an
        // absent key into "isNew": false.
        writer.name("isNew")
        nullableBooleanAdapter.toJson(
            writer,
            value_.isNew,
        )
        writer.endObject()
    }
}
