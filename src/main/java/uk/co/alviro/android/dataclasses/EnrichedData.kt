/*
 * Groups a nullable card number, merchant and receipt as a Moshi-mapped, Java Serializable value.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EnrichedData(
    val cardNumber: String?,
    val merchant: Merchant?,
    val receipt: Receipt?
): Serializable
