/*
 * Holds a statement's id and two date strings, plus a document id that defaults to null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StatementDate(
    val statementId: String,
    val startDate: String,
    val statementDate: String,
    val documentId: String? = null
): Serializable
