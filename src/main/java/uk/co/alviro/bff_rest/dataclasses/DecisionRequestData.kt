/*
 * Holds a verificationId string and a ucli flag, both non-null.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class DecisionRequestData(
    val verificationId: String,
    val ucli: Boolean,
)
