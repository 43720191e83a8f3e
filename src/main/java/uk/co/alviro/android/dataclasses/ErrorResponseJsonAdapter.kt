/*
 * Reads and writes ErrorResponse, where both status and errors must be present and non-null.
 * Values are collected into nullable locals while the object is walked. Absence is only reported
 * after endObject, so the whole object is consumed before a missing-property error is raised.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrorUtil

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "errors")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "status")

    /**
     * The List is passed as a parameterized type with GenericError as its element, so Moshi
     * resolves an adapter that reads each element as a GenericError.
     */
    private val listOfGenericErrorAdapter: JsonAdapter<List<GenericError>> = moshi.adapter(
        Types.newParameterizedType(List::class.java,
            GenericError::class.java), emptySet(), "errors")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var statusValue: String? = null
        var errorsValue: List<GenericError>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once with unexpectedNull, unlike an absent
                // key, which is caught below with missingProperty.
                0 -> statusValue = stringAdapter.fromJson(reader) ?: throw JsonErrorUtil.unexpectedNull("status", "status", reader)
                1 -> errorsValue = listOfGenericErrorAdapter.fromJson(reader) ?: throw JsonErrorUtil.unexpectedNull("errors", "errors", reader)
            }
        }
        reader.endObject()
        // For example, {"status":"x"} leaves errorsValue null and fails with missingProperty for
        // errors.
        return ErrorResponse(
            statusValue ?: throw JsonErrorUtil.missingProperty("status", "status", reader),
            errorsValue ?: throw JsonErrorUtil.missingProperty("errors", "errors", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ErrorResponse?) {
        if (response === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("errors")
        listOfGenericErrorAdapter.toJson(writer, response.errors)
        writer.endObject()
    }

    /**
     * 35 is 21 for the prefix, plus 13 for ErrorResponse, plus 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')') }
}
