/*
 * Response body of a notification preferences update, holding one optional item string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationPreferencesUpdateResponse(
    val item: String?
)
