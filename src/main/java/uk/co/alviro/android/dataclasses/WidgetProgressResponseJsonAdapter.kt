/*
 * Converts a WidgetProgressResponse to and from a JSON object of seven boolean flags, using one
 * boolean adapter obtained from the Moshi instance at construction. Reading matches each key
 * against a fixed options table and keeps the latest value for each flag. The result is built only
 * after the whole object is consumed, so every flag must be present and non-null. Writing emits
 * all seven keys in the options table's order and rejects a null response.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WidgetProgressResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WidgetProgressResponse>() {
    /**
     * selectName returns an index into this table, so the order of names here must match the 0 to
     * 6 branches in fromJson. Reordering one without the other assigns values to the wrong flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statementPreferences",
        "directDebit",
        "alertsAndNotifications",
        "mobileApp",
        "aquaCreditChecker",
        "creditLimit",
        "cardActivation",
    )

    /**
     * All seven flags share this one adapter in both directions; the last argument names only
     * statementPreferences.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "statementPreferences")

    override fun fromJson(reader: JsonReader): WidgetProgressResponse {
        // Each flag starts as null so the checks after the loop can tell an absent key from a
        // present one. A key seen twice keeps its later value, e.g.
        // {"mobileApp":true,"mobileApp":false} yields false.
        var statementPreferences: Boolean? = null
        var directDebit: Boolean? = null
        var alertsAndNotifications: Boolean? = null
        var mobileApp: Boolean? = null
        var aquaCreditChecker: Boolean? = null
        var creditLimit: Boolean? = null
        var cardActivation: Boolean? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // selectName does not consume an unmatched key, so both its name and its
                        // value must be skipped to leave the reader on the next entry.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A null from the boolean adapter is raised at once as an error naming the
                        // property and the reader's current path.
                        statementPreferences = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "statementPreferences", "statementPreferences", this)
                    }
                    1 -> {
                        directDebit = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "directDebit", "directDebit", this)
                    }
                    2 -> {
                        alertsAndNotifications = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "alertsAndNotifications", "alertsAndNotifications", this)
                    }
                    3 -> {
                        mobileApp = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "mobileApp", "mobileApp", this)
                    }
                    4 -> {
                        aquaCreditChecker = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "aquaCreditChecker", "aquaCreditChecker", this)
                    }
                    5 -> {
                        creditLimit = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "creditLimit", "creditLimit", this)
                    }
                    6 -> {
                        cardActivation = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull(
                            "cardActivation", "cardActivation", this)
                    }
                }
            }
            // Reading ends at the closing brace even if a flag is still missing; that is checked
            // only below.
            endObject()
        }

        // Arguments are evaluated left to right, so when several keys are absent the error names
        // the first in this list. For {"directDebit":true} it reports statementPreferences.
        return WidgetProgressResponse(
            statementPreferences = statementPreferences ?: throw Util.missingProperty(
                "statementPreferences", "statementPreferences", reader),
            directDebit = directDebit ?: throw Util.missingProperty(
                "directDebit", "directDebit", reader),
            alertsAndNotifications = alertsAndNotifications ?: throw Util.missingProperty(
                "alertsAndNotifications", "alertsAndNotifications", reader),
            mobileApp = mobileApp ?: throw Util.missingProperty(
                "mobileApp", "mobileApp", reader),
            aquaCreditChecker = aquaCreditChecker ?: throw Util.missingProperty(
                "aquaCreditChecker", "aquaCreditChecker", reader),
            creditLimit = creditLimit ?: throw Util.missingProperty(
                "creditLimit", "creditLimit", reader),
            cardActivation = cardActivation ?: throw Util.missingProperty(
                "cardActivation", "cardActivation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: WidgetProgressResponse?) {
        // Callers that need to write JSON null must wrap this adapter with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("statementPreferences")
            booleanAdapter.run { toJson(writer, response.statementPreferences) }
            name("directDebit")
            booleanAdapter.run { toJson(writer, response.directDebit) }
            name("alertsAndNotifications")
            booleanAdapter.run { toJson(writer, response.alertsAndNotifications) }
            name("mobileApp")
            booleanAdapter.run { toJson(writer, response.mobileApp) }
            name("aquaCreditChecker")
            booleanAdapter.run { toJson(writer, response.aquaCreditChecker) }
            name("creditLimit")
            booleanAdapter.run { toJson(writer, response.creditLimit) }
            name("cardActivation")
            booleanAdapter.run { toJson(writer, response.cardActivation) }
            endObject()
        }
    }

    /**
     * Capacity 44 is exactly the result length: 21 for the prefix, 22 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WidgetProgressResponse").append(')')
    }
}
