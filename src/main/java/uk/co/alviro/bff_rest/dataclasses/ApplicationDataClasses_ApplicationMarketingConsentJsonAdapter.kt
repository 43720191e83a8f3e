/*
 * Converts the JSON object for an ApplicationMarketingConsent, which holds five optional Boolean
 * flags, to and from the Kotlin value. fromJson matches names through the options table, keeps the
 * last value seen for each flag and skips unknown members. toJson writes all five flags in a fixed
 * order. No flag is required, so an empty object {} reads as a consent with every flag null.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationMarketingConsent

/**
 * Moshi adapter for marketing consent
 */
public class ApplicationDataClasses_ApplicationMarketingConsentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationMarketingConsent>() {
    public override fun fromJson(reader: JsonReader): ApplicationMarketingConsent {
        var email: Boolean? = null
        var post: Boolean? = null
        var sms: Boolean? = null
        var phone: Boolean? = null
        var online: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the positions in options; for example, "sms" is index 2.
            when (reader.selectName(options)) {
                0 -> email = nullableBooleanAdapter.fromJson(reader)
                1 -> post = nullableBooleanAdapter.fromJson(reader)
                2 -> sms = nullableBooleanAdapter.fromJson(reader)
                3 -> phone = nullableBooleanAdapter.fromJson(reader)
                4 -> online = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent flags and JSON-null flags both end up null, so the result cannot show whether a
        // flag was omitted or sent as null.
        return ApplicationMarketingConsent(
            email = email,
            post = post,
            sms = sms,
            phone = phone,
            online = online
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApplicationMarketingConsent?): Unit {
        // A null consent cannot be written here; wrap the adapter with nullSafe to handle nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableBooleanAdapter.toJson(writer, value_.email)
        writer.name("post")
        nullableBooleanAdapter.toJson(writer, value_.post)
        writer.name("sms")
        nullableBooleanAdapter.toJson(writer, value_.sms)
        writer.name("phone")
        nullableBooleanAdapter.toJson(writer, value_.phone)
        writer.name("online")
        nullableBooleanAdapter.toJson(writer, value_.online)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("email", "post", "sms", "phone", "online")

    /**
     * javaObjectType requests the boxed java.lang.Boolean rather than the primitive boolean. This
     * matches the nullable Boolean? type that all five flags use.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "email")

    /**
     * 72 is the exact length of the result: 21 characters for the prefix, 50 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("ApplicationDataClasses.ApplicationMarketingConsent").append(')')
        }
}
