package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonClass

/**
 * Represents business error data for PennyDrop.
 *
 * @property status status on response.
 * @property errorCode error code on response.
 * @property errorMessage any error message associated with the business error.
 */
@JsonClass(generateAdapter = true)
data class PennyDropBusinessErrorData(
        val status: String,
        val errorCode: Int,
        val errorMessage: String
)
