/*
 * Converts PaymentResponseData to and from a JSON object with seven named keys. Sub-adapters are
 * fetched from the supplied Moshi once, at construction, and reused for every call. fromJson
 * matches each key to an index, collects values in local variables, and then checks the three
 * required ones before building the object. toJson writes the seven keys in a fixed order,
 * whatever order they were read in.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class PaymentResponseDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentResponseData>() {
    /**
     * Order matters here: selectName returns a key's position in this list, and the when branches
     * in fromJson are numbered to match. Inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "sessionId",
            "pspSessionId",
            "pspSessionSecret",
            "status",
            "paymentReference",
            "saveCardStatus",
            "scheme"
    )

    /**
     * Used for both sessionId and pspSessionId. A JSON null read through it is rejected by the
     * checks that follow each read.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sessionId")

    /**
     * This is the same String type as stringAdapter, but it serves pspSessionSecret and
     * paymentReference, so a null from it is stored with no check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pspSessionSecret")

    private val authStatusAdapter: JsonAdapter<AuthStatus> =
            moshi.adapter(AuthStatus::class.java, emptySet(), "status")

    private val nullableSaveCardStatusAdapter: JsonAdapter<SaveCardStatus?> =
            moshi.adapter(
                    SaveCardStatus::class.java,
                    emptySet(),
                    "saveCardStatus"
            )

    private val nullableSchemeAdapter: JsonAdapter<Scheme?> =
            moshi.adapter(Scheme::class.java, emptySet(), "scheme")

    override fun fromJson(reader: JsonReader): PaymentResponseData {
        reader.beginObject()
        var sessionId: String? = null
        var pspSessionId: String? = null
        var pspSessionSecret: String? = null
        var status: AuthStatus? = null
        var paymentReference: String? = null
        var saveCardStatus: SaveCardStatus? = null
        var scheme: Scheme? = null
        // A key seen twice overwrites the earlier value, and nothing detects the duplicate.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded together with its whole value, nested or not, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    // A sessionId that is present but null fails at once. An absent one is caught
                    // only after the loop.
                    if (sessionId == null) {
                        throw JsonErrors.unexpectedNull(
                                "sessionId",
                                "sessionId",
                                reader
                        )
                    }
                }
                1 -> {
                    pspSessionId = stringAdapter.fromJson(reader)
                    if (pspSessionId == null) {
                        throw JsonErrors.unexpectedNull("pspSessionId", "pspSessionId", reader)
                    }
                }
                2 -> {
                    pspSessionSecret = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    status = authStatusAdapter.fromJson(reader)
                    if (status == null) {
                        throw JsonErrors.unexpectedNull("status", "status", reader)
                    }
                }
                4 -> {
                    paymentReference = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    saveCardStatus = nullableSaveCardStatusAdapter.fromJson(reader)
                }
                6 -> {
                    scheme = nullableSchemeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, once the whole object is consumed. The checks
        // run sessionId, then pspSessionId, then status, so when several are missing only the
        // first is reported.
        if (sessionId == null) {
            throw JsonErrors.missingProperty("sessionId", "sessionId", reader)
        }
        if (pspSessionId == null) {
            throw JsonErrors.missingProperty("pspSessionId", "pspSessionId", reader)
        }
        if (status == null) {
            throw JsonErrors.missingProperty("status", "status", reader)
        }
        return PaymentResponseData(
                sessionId,
                pspSessionId,
                pspSessionSecret,
                status,
                paymentReference,
                saveCardStatus,
                scheme
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentResponseData?) {
        // This adapter cannot write a null value. Callers must wrap it with nullSafe() to emit a
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("pspSessionId")
        stringAdapter.toJson(writer, value_.pspSessionId)
        writer.name("pspSessionSecret")
        nullableStringAdapter.toJson(writer, value_.pspSessionSecret)
        writer.name("status")
        authStatusAdapter.toJson(writer, value_.status)
        writer.name("paymentReference")
        nullableStringAdapter.toJson(writer, value_.paymentReference)
        writer.name("saveCardStatus")
        nullableSaveCardStatusAdapter.toJson(writer, value_.saveCardStatus)
        writer.name("scheme")
        nullableSchemeAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 41 is the exact length: 21 characters for the prefix, 19 for the class
        // name and 1 for the closing parenthesis.
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("PaymentResponseData").append(')')
        return sb.toString()
    }
}
