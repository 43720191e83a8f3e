/*
 * Holds a single required id string, written as {"id": ...}.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissNotificationRequest(
    val id: String,
)
