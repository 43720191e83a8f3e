/*
 * Holds an APR string and an own-brand flag, both optional.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetails(
    val apr: String?,
    val isOwnBrand: Boolean?
)
