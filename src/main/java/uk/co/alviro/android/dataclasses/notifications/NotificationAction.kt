/*
 * Holds an action's order, name and deepLink, all three non-null.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationAction(
    val order: Int,
    val name: String,
    val deepLink: String
)
