/*
 * Converts MarketingPreferenceRequestEvent to and from a JSON object with the keys type, push,
 * email, sms and inbox. Reading stores each field in a nullable local, since keys may arrive in
 * any order, and builds the object only after all five are seen. Writing emits the five keys in a
 * fixed order. The type field goes through Moshi's adapter for the enum, and the four flags share
 * one primitive Boolean adapter; both adapters are fetched once, at construction.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MarketingPreferenceRequestEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingPreferenceRequestEvent>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 4 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "push",
            "email",
            "sms",
            "inbox")

    private val marketingPreferenceRequestEventTypeAdapter:
            JsonAdapter<MarketingPreferenceRequestEventType> =
            moshi.adapter(MarketingPreferenceRequestEventType::class.java,
            emptySet(), "type")

    /**
     * A single adapter serves all four flags; the "push" argument only labels this adapter in
     * Moshi's error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "push")

    override fun fromJson(reader: JsonReader): MarketingPreferenceRequestEvent {
        reader.beginObject()
        var push: Boolean? = null
        var email: Boolean? = null
        var type: MarketingPreferenceRequestEventType? = null
        var sms: Boolean? = null
        var inbox: Boolean? = null
        // Unknown keys (index -1) are skipped together with their values, so extra fields in the
        // input are ignored rather than rejected.
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any field throws at once, rather than being treated as
                // an absent key.
                0 -> type = marketingPreferenceRequestEventTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> push = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("push", "push", reader)
                2 -> email = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> sms = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sms", "sms", reader)
                4 -> inbox = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inbox", "inbox", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws a missing-property error
        // here; a key that appeared twice keeps its last value.
        return MarketingPreferenceRequestEvent(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                push = push ?: throw Util.missingProperty("push", "push",
                reader),
                email = email ?: throw Util.missingProperty("email",
                "email", reader),
                sms = sms ?: throw Util.missingProperty("sms", "sms",
                reader),
                inbox = inbox ?: throw Util.missingProperty("inbox", "inbox", reader)
        )
    }


    override fun toJson(writer: JsonWriter, value: MarketingPreferenceRequestEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key order is the same however the input was ordered, and the enum is written by its
        // @Json name, so SPEND_CAP_ALERTS comes out as "SpendCap".
        writer.beginObject()
        writer.name("type")
        marketingPreferenceRequestEventTypeAdapter.toJson(writer, value.type)
        writer.name("push")
        booleanAdapter.toJson(writer, value.push)
        writer.name("email")
        booleanAdapter.toJson(writer, value.email)
        writer.name("sms")
        booleanAdapter.toJson(writer, value.sms)
        writer.name("inbox")
        booleanAdapter.toJson(writer, value.inbox)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingPreferenceRequestEvent)"
    }
}
