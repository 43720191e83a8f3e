/*
 * Holds the reply's single dismissed flag, a required non-null Boolean.
 */
package uk.co.alviro.android.dataclasses.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DismissNotificationResponseData(
    val dismissed: Boolean
)
