/*
 * Holds one retailer's display fields; every property is nullable, and isNew defaults to false
 * when it is not given.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class ContentRetailer(
    val description: String?,
    var logo: String?,
    val name: String?,
    val url: String?,
    var background: String?,
    val isFeatured: Boolean?,

    val isNew: Boolean? = false,
)
