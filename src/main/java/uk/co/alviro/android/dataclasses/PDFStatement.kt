/*
 * Carries a single statement identifier, serialised by a Moshi adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PDFStatement(
    val statementId: String
)
