/*
 * Reads and writes ProductDetails as JSON through Moshi, using nullable String and Boolean
 * adapters so both fields accept JSON null. Neither field is required, so fromJson never reports a
 * missing key, and an empty object yields ProductDetails(null, null).
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("apr", "isOwnBrand")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "apr")

    /**
     * javaObjectType selects the boxed java.lang.Boolean class, which matches the nullable
     * Boolean? field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isOwnBrand")

    override fun fromJson(reader: JsonReader): ProductDetails {
        var apr: String? = null
        var isOwnBrand: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is apr and 1 is isOwnBrand, following the options order; unknown keys give
            // -1 and are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> apr = nullableStringAdapter.fromJson(reader)
                1 -> isOwnBrand = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProductDetails(apr = apr, isOwnBrand = isOwnBrand)
    }

    override fun toJson(writer: JsonWriter, value_: ProductDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apr")
        nullableStringAdapter.toJson(writer, value_.apr)
        writer.name("isOwnBrand")
        nullableBooleanAdapter.toJson(writer, value_.isOwnBrand)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 36 is 21 prefix characters, 14 for the class name and 1 for the parenthesis.
        return StringBuilder(36)
            .append("GeneratedJsonAdapter(").append("ProductDetails").append(')').toString()
    }
}
