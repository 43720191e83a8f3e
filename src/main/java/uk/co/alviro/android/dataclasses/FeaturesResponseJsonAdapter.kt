/*
 * Maps FeaturesResponse to and from a JSON object holding four required booleans. fromJson fills
 * one nullable local per key and skips unknown keys. It builds the response only if all four keys
 * were seen with non-null values. toJson writes the same four keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import kotlin.collections.emptySet

@Suppress("unused")
class FeaturesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturesResponse>() {
    /**
     * Indices 0 to 3 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promotionalFinance",
            "ddImprovements",
            "transactionNotifications",
            "redeemVoucherExtension")

    /**
     * A single Boolean adapter is reused for all four fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "promotionalFinance")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeaturesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FeaturesResponse {
        // Null start values mean not yet seen; none of these flags has a fallback, so each one is
        // required.
        var promotionalFinance: Boolean? = null
        var ddImprovements: Boolean? = null
        var transactionNotifications: Boolean? = null
        var redeemVoucherExtension: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, an extra key such as "extra":1 is skipped with its value, and a
            // duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> promotionalFinance = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("promotionalFinance", "promotionalFinance", reader)
                1 -> ddImprovements = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("ddImprovements", "ddImprovements", reader)
                2 -> transactionNotifications = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("transactionNotifications", "transactionNotifications",
                                reader)
                3 -> redeemVoucherExtension = booleanAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("redeemVoucherExtension", "redeemVoucherExtension",
                                reader)
            }
        }
        reader.endObject()
        // If ddImprovements never appeared, its local is still null and missingProperty throws
        // naming it; no false default is assumed.
        return FeaturesResponse(
            promotionalFinance = promotionalFinance ?:
                    throw JsonErrors.missingProperty("promotionalFinance", "promotionalFinance", reader),
            ddImprovements = ddImprovements ?:
                    throw JsonErrors.missingProperty("ddImprovements", "ddImprovements", reader),
            transactionNotifications = transactionNotifications ?:
                    throw JsonErrors.missingProperty("transactionNotifications", "transactionNotifications",
                            reader),
            redeemVoucherExtension = redeemVoucherExtension ?:
                    throw JsonErrors.missingProperty("redeemVoucherExtension", "redeemVoucherExtension",
                            reader)
        )
    }

    /**
     * Null input throws; nullable values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, response: FeaturesResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotionalFinance")
        booleanAdapter.toJson(writer, response.promotionalFinance)
        writer.name("ddImprovements")
        booleanAdapter.toJson(writer, response.ddImprovements)
        writer.name("transactionNotifications")
        booleanAdapter.toJson(writer, response.transactionNotifications)
        writer.name("redeemVoucherExtension")
        booleanAdapter.toJson(writer, response.redeemVoucherExtension)
        writer.endObject()
    }
}
