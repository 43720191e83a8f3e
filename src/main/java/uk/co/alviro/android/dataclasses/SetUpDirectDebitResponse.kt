/*
 * Status string plus a DDSetUpResponseData payload, exposed as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetUpDirectDebitResponse(
        val status: String,
        override val data: DDSetUpResponseData
) : InitialResponse
