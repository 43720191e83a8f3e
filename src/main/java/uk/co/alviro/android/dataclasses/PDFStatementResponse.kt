/*
 * Pairs a status with string data, overriding InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PDFStatementResponse(
    val status: String,
    override val data: String) : InitialResponse
