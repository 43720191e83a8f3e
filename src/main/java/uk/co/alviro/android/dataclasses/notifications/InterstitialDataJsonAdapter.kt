/*
 * Maps JSON objects to InterstitialData and back for Moshi. fromJson reads the six known keys in
 * any order into nullable locals, skips unknown keys, and records in a bitmask whether actionLinks
 * appeared. After endObject it calls the normal constructor, or, when actionLinks was absent,
 * Kotlin's default-argument constructor fetched by reflection, so that the declared default list
 * is used. toJson always writes all six fields in declaration order. The string, list and boolean
 * adapters are created once from the Moshi instance and shared by both directions.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class InterstitialDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InterstitialData>() {
    @Volatile
    private var constructorRef: Constructor<InterstitialData>? = null

    /**
     * Positions 0 to 5 here are the branch numbers in the when of fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("interstitialId",
            "heading", "subHeading", "content", "actionLinks", "isDismissible")

    /**
     * Shared by all four string properties: interstitialId, heading, subHeading and content.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "interstitialId"
        )

    /**
     * Built from the parameterized type List<NotificationAction>, so each element is decoded by
     * Moshi's adapter for NotificationAction.
     */
    private val listOfNotificationActionAdapter: JsonAdapter<List<NotificationAction>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NotificationAction::class.java
            ),
            emptySet(),
            "actionLinks"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isDismissible"
        )

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("InterstitialData").append(')')
        }

    /**
     * Each value stays null until it is read; a repeated key overwrites the earlier value, and an
     * explicit JSON null for any key throws at once.
     */
    override fun fromJson(reader: JsonReader): InterstitialData {
        var interstitialId: String? = null
        var heading: String? = null
        var subHeading: String? = null
        var content: String? = null
        var actionLinks: List<NotificationAction>? = null
        // Held boxed so that its absence can be detected; it is unboxed when passed to the
        // reflective constructor, whose matching slot is the primitive boolean.
        var isDismissible: Boolean? = null
        // Bit 4 is cleared once actionLinks (the only parameter with a default) has been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> interstitialId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "interstitialId",
                                "interstitialId",
                                reader
                            )
                1 -> heading =
                    stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "heading",
                                "heading",
                                reader
                            )

                2 -> subHeading =
                    stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "subHeading",
                                "subHeading",
                                reader
                            )

                3 -> content =
                    stringAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "content",
                                "content",
                                reader
                            )

                4 -> {
                    actionLinks =
                        listOfNotificationActionAdapter.fromJson(reader)
                            ?: throw Util
                                .unexpectedNull("actionLinks",
                                    "actionLinks",
                                    reader)
                    // Example: mask0 starts at -1 with all bits set; clearing bit 4 gives -1 and
                    // not 16, which is -17, the value the check below compares against.
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> isDismissible =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util
                            .unexpectedNull(
                                "isDismissible",
                                "isDismissible",
                                reader
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when actionLinks was read; if the key never appeared, mask0 is still -1 and
        // the reflective path is taken.
        if (mask0 == (1 shl 4).inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InterstitialData(
                interstitialId = interstitialId ?: throw Util
                    .missingProperty(
                        "interstitialId",
                        "interstitialId",
                        reader
                    ),
                heading = heading ?: throw Util
                    .missingProperty(
                        "heading",
                        "heading",
                        reader
                    ),
                subHeading = subHeading ?: throw Util
                    .missingProperty(
                        "subHeading",
                        "subHeading",
                        reader
                    ),
                content = content ?: throw Util
                    .missingProperty(
                        "content",
                        "content",
                        reader
                    ),
                actionLinks = actionLinks as List<NotificationAction>,
                isDismissible = isDismissible ?: throw Util
                    .missingProperty("isDismissible",
                        "isDismissible",
                        reader)
            )
        } else {
            // Use the synthetic constructor so that the default for actionLinks is applied
            val localConstructor: Constructor<InterstitialData> = this.constructorRef
                ?: InterstitialData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup's signature: the six property values, then mask0, whose
            // set bit 4 tells the constructor to replace the null actionLinks with listOf(), then
            // a null marker slot. Required properties are still checked here in declaration order,
            // so a missing interstitialId is reported before any other missing property.
            return localConstructor.newInstance(
                interstitialId ?: throw Util
                    .missingProperty(
                        "interstitialId",
                        "interstitialId",
                        reader
                    ),
                heading ?: throw Util
                    .missingProperty(
                        "heading",
                        "heading",
                        reader
                    ),
                subHeading ?: throw Util
                    .missingProperty(
                        "subHeading",
                        "subHeading",
                        reader
                    ),
                content ?: throw Util
                    .missingProperty(
                        "content",
                        "content",
                        reader
                    ),
                actionLinks,
                isDismissible ?: throw Util
                    .missingProperty("isDismissible",
                        "isDismissible",
                        reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes actionLinks even when it holds the default empty list, so the output always carries
     * all six keys; a null value is refused and must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InterstitialData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interstitialId")
        stringAdapter.toJson(writer, value.interstitialId)
        writer.name("heading")
        stringAdapter.toJson(writer, value.heading)
        writer.name("subHeading")
        stringAdapter.toJson(writer, value.subHeading)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("actionLinks")
        listOfNotificationActionAdapter.toJson(writer, value.actionLinks)
        writer.name("isDismissible")
        booleanAdapter.toJson(writer, value.isDismissible)
        writer.endObject()
    }
}
