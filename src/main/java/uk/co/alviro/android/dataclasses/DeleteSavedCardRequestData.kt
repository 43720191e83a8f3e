/*
 * Wraps one non-null token string, serialised through a Moshi-generated adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSavedCardRequestData(val token: String)
