/*
 * Holds a reply with a status string and dismissal data, exposing that data through
 * InitialResponse.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass
import uk.co.alviro.android.dataclasses.InitialResponse

@JsonClass(generateAdapter = true)
data class DismissNotificationResponse (
    val status: String,
    override val data: DismissNotificationResponseData,
) : InitialResponse
