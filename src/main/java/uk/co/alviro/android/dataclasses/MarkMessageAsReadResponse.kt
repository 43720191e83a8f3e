/*
 * Holds one Boolean, markMsgAsRead, with a JSON adapter generated by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkMessageAsReadResponse(
    val markMsgAsRead: Boolean
)
