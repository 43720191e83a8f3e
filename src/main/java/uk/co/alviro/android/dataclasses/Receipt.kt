/*
 * Receipt data with a nullable URL and an untyped expiry, Moshi-serializable.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Receipt(
    val url: String?,
    val expires: Any?
) : Serializable
