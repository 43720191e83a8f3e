/*
 * Decodes and encodes ValidatePennyDropCodeResponse, treating state as required and subState as
 * optional. Both enum values are converted by adapters that Moshi supplies for the enum classes,
 * and those adapters map the @Json names. fromJson collects the values in nullable locals and
 * checks state only after the object is closed.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

class ValidatePennyDropCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidatePennyDropCodeResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("state", "subState")

    private val validatePennyDropCodeResponseStateAdapter: JsonAdapter<ValidatePennyDropCodeResponseState> =
            moshi.adapter(ValidatePennyDropCodeResponseState::class.java,
            emptySet(), "state")

    /**
     * Nullable delegate: a JSON null or an absent subState leaves the field null without any
     * error.
     */
    private val nullableValidatePennyDropCodeResponseSubStateAdapter: JsonAdapter<ValidatePennyDropCodeResponseSubState?> =
            moshi.adapter(ValidatePennyDropCodeResponseSubState::class.java,
            emptySet(), "subState")

    public override fun fromJson(reader: JsonReader): ValidatePennyDropCodeResponse {
        var state: ValidatePennyDropCodeResponseState? = null
        var subState: ValidatePennyDropCodeResponseSubState? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A string the enum adapter does not recognise fails inside this call, before
                    // the null check is reached.
                    state = validatePennyDropCodeResponseStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw JsonErrors.unexpectedNull("state", "state", reader)
                    }
                }
                // Example: {"state":"amlAuthenticateFailure","subState":"failureRetry"} yields
                // AML_AUTHENTICATE_FAILURE with FAILURE_RETRY, and a subState of "" maps to EMPTY.
                1 -> subState = nullableValidatePennyDropCodeResponseSubStateAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"subState":"failureDecline"} the loop finishes with state still null, so this
        // throws.
        if (state == null) {
            throw JsonErrors.missingProperty("state", "state", reader)
        }
        return ValidatePennyDropCodeResponse(
                state = state,
                subState = subState
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ValidatePennyDropCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        validatePennyDropCodeResponseStateAdapter.toJson(writer, value_.state)
        writer.name("subState")
        // subState is passed even when null; the writer decides whether a null pair is emitted.
        nullableValidatePennyDropCodeResponseSubStateAdapter.toJson(writer, value_.subState)
        writer.endObject()
    }

    public override fun toString(): String = StringBuilder(51).append("GeneratedJsonAdapter(").append("ValidatePennyDropCodeResponse").append(')').toString()
}
