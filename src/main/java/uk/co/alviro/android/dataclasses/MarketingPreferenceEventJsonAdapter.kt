/*
 * Converts MarketingPreferenceEvent to and from a flat JSON object with the keys type, push,
 * email, sms and inbox. The type value goes through the adapter Moshi supplies for the
 * MarketingPreferenceEventType enum, and one shared boolean adapter handles all four channel
 * flags. Decoding loops over keys in any order, collects each field into a nullable local, and
 * builds the event only after the object closes. Writing emits the keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class MarketingPreferenceEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MarketingPreferenceEvent>() {
    /**
     * Option indices 0 to 4 follow the order of this list, and the when branches below depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "push", "email", "sms", "inbox")

    private val marketingPreferenceEventTypeAdapter: JsonAdapter<MarketingPreferenceEventType> =
        moshi.adapter(MarketingPreferenceEventType::class.java, emptySet(), "type")
    /**
     * The "push" name only labels this lookup; the same adapter also reads and writes email, sms
     * and inbox.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "push")

    override fun toString(): String = "GeneratedJsonAdapter(${"MarketingPreferenceEvent"})"

    override fun fromJson(reader: JsonReader): MarketingPreferenceEvent {
        var type: MarketingPreferenceEventType? = null
        var push: Boolean? = null
        var email: Boolean? = null
        var sms: Boolean? = null
        var inbox: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // With Moshi's standard enum handling, a wire name such as SpendCap becomes
                    // SPEND_CAP_ALERTS through the @Json names on the enum.
                    type =
                        marketingPreferenceEventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }

                1 -> {
                    push =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "push", reader)
                }

                2 -> {
                    email =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                }

                3 -> {
                    sms =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sms", "sms", reader)
                }

                4 -> {
                    inbox =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inbox", "inbox", reader)
                }

                -1 -> {
                    // The name and value of an unknown key are consumed together so the loop stays
                    // aligned; for example, a "foo":1 entry among the five keys is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its key never appeared. The first missing field in the
        // order type, push, email, sms, inbox is the one reported; for example, an object lacking
        // only sms throws for sms.
        return MarketingPreferenceEvent(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            push = push ?: throw Util.missingProperty("push", "push", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            sms = sms ?: throw Util.missingProperty("sms", "sms", reader),
            inbox = inbox ?: throw Util.missingProperty("inbox", "inbox", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MarketingPreferenceEvent?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written in this order, whatever order the input used.
        writer.beginObject()
        writer.name("type")
        marketingPreferenceEventTypeAdapter.toJson(writer, value.type)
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
}
