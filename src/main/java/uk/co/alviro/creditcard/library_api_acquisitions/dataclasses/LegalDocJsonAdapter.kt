/*
 * Moshi adapter converting between a JSON object and LegalDoc, whose "ID" field maps to
 * documentID. All four fields are required. A JSON null for any of them throws as soon as it is
 * read, and a field still missing at the end of the object throws before any LegalDoc is built.
 * Unknown names are skipped, and the four names are written back in a fixed order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LegalDocJsonAdapter(moshi: Moshi) : JsonAdapter<LegalDoc>() {

    /**
     * The positions here give the indexes 0 to 3 that the when branches use; "ID" is the JSON
     * name, while error messages use documentID.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ID", "documentType", "displayName", "url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "documentID")

    /**
     * Looked up with the primitive int type; fromJson holds documentType as Int? so that an absent
     * field can be told apart from a real 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "documentType")

    override fun fromJson(reader: JsonReader): LegalDoc {

        var documentID: String? = null
        var documentType: Int? = null
        var displayName: String? = null
        var url: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    documentID = stringAdapter.fromJson(reader)
                    if (documentID == null) {
                        throw Util.unexpectedNull("documentID", "ID", reader)
                    }
                }

                1 -> {
                    documentType = intAdapter.fromJson(reader)
                    if (documentType == null) {
                        throw Util.unexpectedNull("documentType", "documentType", reader)
                    }
                }

                2 -> {
                    displayName = stringAdapter.fromJson(reader)
                    if (displayName == null) {
                        throw Util.unexpectedNull("displayName", "displayName", reader)
                    }
                }

                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order, so when both ID and url are absent the
        // error names documentID.
        return if (documentID == null) {
            throw Util.missingProperty("documentID", "ID", reader)
        } else if (documentType == null) {
            throw Util.missingProperty("documentType", "documentType", reader)
        } else if (displayName == null) {
            throw Util.missingProperty("displayName", "displayName", reader)
        } else if (url != null) {
            LegalDoc(documentID, documentType, displayName, url)
        } else {
            throw Util.missingProperty("url", "url", reader)
        }
    }

    /**
     * Writes ID, documentType, displayName and url in that order, and throws on a null value_
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LegalDoc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("ID")
        stringAdapter.toJson(writer, value_.documentID)

        writer.name("documentType")
        intAdapter.toJson(writer, value_.documentType)

        writer.name("displayName")
        stringAdapter.toJson(writer, value_.displayName)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 matches the 21 + 8 + 1 characters appended.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("LegalDoc")
        return sb.append(')').toString()
    }
}
