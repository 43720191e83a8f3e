/*
 * Converts MarketingConsent to and from a JSON object using Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option list and hands its value to one shared
 * nullable-Boolean adapter. The object is built only after the closing brace has been consumed.
 * Writing emits the five keys in a fixed order, and online-digital is the key that maps to the
 * push property.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MarketingConsentJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingConsent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "post", "sms", "phone",
            "online-digital")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "email")

    /**
     * Absent keys leave their property null, a repeated key keeps its last value, and unknown keys
     * are skipped; e.g. {"sms":true,"x":1} yields sms=true with the other four null.
     */
    override fun fromJson(reader: JsonReader): MarketingConsent {
        var email: Boolean? = null
        var post: Boolean? = null
        var sms: Boolean? = null
        var phone: Boolean? = null
        var push: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = nullableBooleanAdapter.fromJson(reader)
                1 -> post = nullableBooleanAdapter.fromJson(reader)
                2 -> sms = nullableBooleanAdapter.fromJson(reader)
                3 -> phone = nullableBooleanAdapter.fromJson(reader)
                4 -> push = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MarketingConsent(
            email = email,
            post = post,
            sms = sms,
            phone = phone,
            push = push
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingConsent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written even when their values are null.
        writer.beginObject()
        writer.name("email")
        nullableBooleanAdapter.toJson(writer, value.email)
        writer.name("post")
        nullableBooleanAdapter.toJson(writer, value.post)
        writer.name("sms")
        nullableBooleanAdapter.toJson(writer, value.sms)
        writer.name("phone")
        nullableBooleanAdapter.toJson(writer, value.phone)
        writer.name("online-digital")
        nullableBooleanAdapter.toJson(writer, value.push)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, used when this adapter is printed.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MarketingConsent").append(')')
    }
}
