/*
 * Pairs a status string with its CreateDeviceData payload, which serves as InitialResponse's data.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class CreateDeviceResponse(
    val status: String,
    override val data: CreateDeviceData
) : InitialResponse
