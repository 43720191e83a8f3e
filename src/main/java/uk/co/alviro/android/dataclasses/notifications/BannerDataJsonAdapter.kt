/*
 * Reads and writes BannerData as a JSON object with Moshi. fromJson walks the object's keys once
 * and matches each against options by index. Each value goes to a per-type adapter fetched from
 * the Moshi instance at construction, and unknown keys are skipped. The required fields (id,
 * isDismissible and priority) fail at once on an explicit null, and fail after the loop if their
 * key is missing. title, content and actionLink stay null when absent. toJson writes the six keys
 * in a fixed order.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerData>() {
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BannerData").append(')')
    }

    /**
     * The index selectName returns is the position in this list, so the order here must match the
     * branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
            "isDismissible", "priority", "actionLink")

    /**
     * The trailing name is only used by Moshi to label errors from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * A single adapter serves both title and content, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDismissible")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "priority")

    private val nullableNotificationActionAdapter: JsonAdapter<NotificationAction?> =
            moshi.adapter(NotificationAction::class.java, emptySet(), "actionLink")

    /**
     * Each local starts as null, meaning "not seen yet". If a key appears twice, the later value
     * overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): BannerData {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var isDismissible: Boolean? = null
        var priority: Int? = null
        var actionLink: NotificationAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for any key not in options, which routes it to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit JSON null for id fails here, naming the field, instead of being
                    // stored.
                    if (id == null) {
                        val messageSuffix = "id"
                        val causeMessage = "id"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                }

                // For nullable fields a JSON null and a missing key both leave the value null.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> {
                    isDismissible = booleanAdapter.fromJson(reader)
                    if (isDismissible == null) {
                        val messageSuffix = "isDismissible"
                        val causeMessage = "isDismissible"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                }

                4 -> {
                    priority = intAdapter.fromJson(reader)
                    if (priority == null) {
                        val messageSuffix = "priority"
                        val causeMessage = "priority"
                        val exception = Util.unexpectedNull(messageSuffix, causeMessage, reader)
                        throw exception
                    }
                }

                5 -> actionLink = nullableNotificationActionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys throw here. For example, {"id":"a","isDismissible":true} with no
        // priority throws missingProperty for priority.
        return BannerData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                content = content,
                isDismissible = isDismissible ?: throw Util.missingProperty("isDismissible",
                        "isDismissible", reader),
                priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
                actionLink = actionLink
        )
    }

    /**
     * Every key is written, even when its value is null; whether nulls reach the output is decided
     * by the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: BannerData?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, `value`.content)
        writer.name("isDismissible")
        booleanAdapter.toJson(writer, `value`.isDismissible)
        writer.name("priority")
        intAdapter.toJson(writer, `value`.priority)
        writer.name("actionLink")
        nullableNotificationActionAdapter.toJson(writer, `value`.actionLink)
        writer.endObject()
    }
}
