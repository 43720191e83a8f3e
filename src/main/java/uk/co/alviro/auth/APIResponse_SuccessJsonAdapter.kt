/*
 * Converts APIResponse.Success<T> to and from a JSON object whose single key, success, holds the
 * value; that value's adapter is resolved from the one type argument in types.
 */
package uk.co.alviro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Type

class APIResponse_SuccessJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<APIResponse.Success<T>>() {
    init {
        // types must hold exactly one Type, the argument for T; any other count throws
        // IllegalArgumentException before the adapter is resolved.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(
            types[0],
            emptySet(),
            "success"
        )

    /**
     * The capacity 41 is the length of the appended text: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("APIResponse.Success").append(')')
    }

    override fun fromJson(reader: JsonReader): APIResponse.Success<T> {
        var success: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws at once; if the key repeats, the last value wins.
                    success = tNullableAnyAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("success", "success", reader)
                }
            }
        }
        reader.endObject()
        // If success never appeared, missingProperty is thrown, so every returned Success holds a
        // non-null value.
        return APIResponse.Success(
            success = success ?: throw JsonUtil.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: APIResponse.Success<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        tNullableAnyAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
