package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

import uk.co.alviro.android.dataclasses.InitialResponse

/**
 * This is the same envelope as AlveRioCreditSummaryWrapper: a required status plus data
 * exposed through InitialResponse.
 */
@JsonClass(generateAdapter = true)
data class AlveRioRegisterUserWrapper(
    val status: String,
    override val data: AlveRioRegisterUserResponse
): InitialResponse
