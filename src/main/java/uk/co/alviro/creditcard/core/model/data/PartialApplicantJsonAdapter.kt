/*
 * Converts PartialApplicant to and from JSON with Moshi, where applicantToken may be absent or
 * null but applicant is required. fromJson records in a bit mask whether the token key appeared.
 * If it did, the primary constructor is called directly. Otherwise the Kotlin synthetic defaults
 * constructor is looked up once by reflection and cached, and the default token is applied through
 * the mask. toJson always writes both keys.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import uk.co.alviro.creditcard.library_api_acquisitions.dataclasses.PartialApplicantData

class PartialApplicantJsonAdapter(moshi: Moshi) : JsonAdapter<PartialApplicant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("applicantToken", "applicant")

    /**
     * Nullable adapter, so a JSON null token is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "applicantToken")

    private val partialApplicantDataAdapter: JsonAdapter<PartialApplicantData> =
            moshi.adapter(PartialApplicantData::class.java, emptySet(), "applicant")

    /**
     * Cached lazily. Volatile makes a stored reference visible to other threads; two threads
     * racing may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PartialApplicant>? = null

    override fun fromJson(reader: JsonReader): PartialApplicant {
        var applicantToken: String? = null
        var applicant: PartialApplicantData? = null
        // A set bit i means constructor parameter i takes its default; -1 starts with every bit
        // set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    applicantToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks applicantToken as supplied: -1 and -2 gives -2, which
                    // is 0xfffffffe.
                    mask0 = mask0 and -2
                }

                1 -> applicant = partialApplicantDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("applicant", "applicant", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // True whenever the token key appeared, even with a JSON null value, so an explicit null
        // is passed instead of the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are claimed. Call the primary constructor.
            PartialApplicant(
                    applicantToken,
                    applicant
                            ?:
                            throw Util.missingProperty("applicant", "applicant", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor: Constructor<PartialApplicant>? = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the real fields, then the int mask and the marker type
                // that Kotlin's defaults constructor takes.
                localConstructor = PartialApplicant::class.java.getDeclaredConstructor(String::class.java,
                        PartialApplicantData::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // For {"applicant":{...}} the mask stays -1, so bit 0 tells the constructor to use the
            // default null token; the final null fills the marker slot.
            localConstructor.newInstance(
                    applicantToken,
                    applicant ?: throw Util.missingProperty("applicant", "applicant", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PartialApplicant?) {
        // Null top-level values throw; nullSafe() is required to write them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("applicantToken")
        nullableStringAdapter.toJson(writer,
            value.applicantToken)
        writer.name("applicant")
        partialApplicantDataAdapter.toJson(writer, value.applicant)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(38).append("GeneratedJsonAdapter(").append("PartialApplicant")
                .append(')') as StringBuilder).toString()
    }

}
