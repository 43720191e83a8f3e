/*
 * Holds the single cardReissued flag; Moshi generates its JSON adapter from the annotation.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LostAndStolenReportReply(val cardReissued: Boolean)
