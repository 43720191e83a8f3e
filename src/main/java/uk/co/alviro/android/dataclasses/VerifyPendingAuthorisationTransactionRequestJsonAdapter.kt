/*
 * Serialises VerifyPendingAuthorisationTransactionRequest as a JSON object with a string
 * "transactionId" and an "approvalStatus". The approvalStatus member is handled by whatever
 * adapter Moshi supplies for ApprovalStatus. fromJson scans members once, skipping unrecognised
 * names, and lets the last occurrence of a repeated key win. It throws on an explicit null while
 * reading and on an absent member after the object ends. toJson writes transactionId before
 * approvalStatus and refuses a null request.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonUtil

class VerifyPendingAuthorisationTransactionRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPendingAuthorisationTransactionRequest>() {

    /**
     * The positions here are the indices handled in fromJson: 0 is transactionId and 1 is
     * approvalStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionId", "approvalStatus")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "transactionId"
        )

    /**
     * Moshi resolves this adapter when the instance is built, so the JSON form of ApprovalStatus
     * is set outside this class.
     */
    private val approvalStatusAdapter: JsonAdapter<ApprovalStatus> =
        moshi.adapter(
            ApprovalStatus::class.java, emptySet(),
            "approvalStatus"
        )

    override fun fromJson(reader: JsonReader): VerifyPendingAuthorisationTransactionRequest {
        var transactionId: String? = null
        var approvalStatus: ApprovalStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 result covers any name not in options; its value is consumed with skipValue so
            // the reader stays positioned on the next member.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    transactionId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "transactionId", "transactionId", reader
                    )
                }
                1 -> {
                    approvalStatus = approvalStatusAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
                        "approvalStatus", "approvalStatus", reader
                    )
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject. With input such as {"transactionId":"x"}, the reader
        // reaches this point and throws missingProperty for approvalStatus.
        return VerifyPendingAuthorisationTransactionRequest(
            transactionId = transactionId ?: throw JsonUtil.missingProperty(
                "transactionId", "transactionId", reader
            ),
            approvalStatus = approvalStatus ?: throw JsonUtil.missingProperty(
                "approvalStatus", "approvalStatus", reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        request: VerifyPendingAuthorisationTransactionRequest?
    ) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("transactionId")
        stringAdapter.toJson(writer, request.transactionId)
        writer.name("approvalStatus")
        approvalStatusAdapter.toJson(writer, request.approvalStatus)
        writer.endObject()
    }

    /**
     * The capacity 66 is 21 for the prefix, 44 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(")
        append("VerifyPendingAuthorisationTransactionRequest")
        append(')')
    }
}
