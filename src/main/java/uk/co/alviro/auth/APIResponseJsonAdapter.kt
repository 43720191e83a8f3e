/*
 * Converts APIResponse to and from a JSON object whose seven property names are matched through
 * options. Reading passes each name through selectName, decodes its value with a per-type adapter
 * built once in the constructor, and clears that property's bit in mask0. The final mask decides
 * between the plain constructor and Kotlin's default-arguments constructor, which is found by
 * reflection and cached in constructorRef. Writing emits every property in a fixed order with the
 * same adapters.
 */
package uk.co.alviro.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil
import okhttp3.Headers
import okhttp3.HttpUrl
import java.lang.reflect.Constructor

class APIResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<APIResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "body", "isSuccessful", "error",
        "requestUrl", "data", "headers"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    /**
     * Shared by body and error, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccessful")

    private val nullableHttpUrlAdapter: JsonAdapter<HttpUrl?> =
            moshi.adapter(HttpUrl::class.java, emptySet(), "requestUrl")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "data")

    private val nullableHeadersAdapter: JsonAdapter<Headers?> = moshi.adapter(Headers::class.java, emptySet(), "headers")

    @Volatile
    private var constructorRef: Constructor<APIResponse>? = null

    /**
     * The capacity 33 is the exact length of the appended text: 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("APIResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): APIResponse {
        // code and isSuccessful start at the class defaults; when their bits stay set, the
        // defaults constructor ignores these values and applies its own.
        var code: Int? = 0
        // Each cleared bit marks a property read from the JSON; set bits get their default values
        var mask0 = 0xffffffff.toInt()
        var body: String? = null
        var isSuccessful: Boolean? = false
        var error: String? = null
        var requestUrl: HttpUrl? = null
        var data: Any? = null
        var headers: Headers? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, which is
            // skipped with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this non-null property throws an exception naming the field
                    // rather than falling back to the default.
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw JsonUtil.unexpectedNull("code", "code", reader)
                    }
                    // Bit 0 belongs to code; each later case clears the next bit, up to bit 6 for
                    // headers.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isSuccessful = booleanAdapter.fromJson(reader)
                    if (isSuccessful == null) {
                        throw JsonUtil.unexpectedNull("isSuccessful", "isSuccessful", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    requestUrl = nullableHttpUrlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    data = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    headers = nullableHeadersAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means all seven low bits are cleared, so every property came from the JSON;
        // the !! calls cannot fail, because both values start non-null and a null read throws.
        if (mask0 == 0xffffff80.toInt()) {
            return APIResponse(
                code =  code!!,
                body =  body,
                isSuccessful =  isSuccessful!!,
                error =  error,
                requestUrl =  requestUrl,
                data =  data,
                headers =  headers
            )
        } else {
            // Otherwise the constructor takes the seven values, the mask and a marker. For
            // example, JSON holding only code and isSuccessful clears bits 0 and 2, giving
            // 0xfffffffa, so the other five properties take their null defaults.
            val localConstructor: Constructor<APIResponse> = this.constructorRef ?: APIResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                HttpUrl::class.java,
                Any::class.java,
                Headers::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                code,
                body,
                isSuccessful,
                error,
                requestUrl,
                data,
                headers,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: APIResponse?) {
        // Null is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written in declaration order, each through the adapter that reads
        // it.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("isSuccessful")
        booleanAdapter.toJson(writer, value_.isSuccessful)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("requestUrl")
        nullableHttpUrlAdapter.toJson(writer, value_.requestUrl)
        writer.name("data")
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.name("headers")
        nullableHeadersAdapter.toJson(writer, value_.headers)
        writer.endObject()
    }
}
