/*
 * Pairs a status string with the successful card payload and requests a generated adapter for it.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import uk.co.alviro.auth.APIResponse

@JsonClass(generateAdapter = true)
data class SavedCardsResponse(
    val status: String,
    override val data: APIResponse.Success<SavedCardsResponseData>,
) : InitialResponse
