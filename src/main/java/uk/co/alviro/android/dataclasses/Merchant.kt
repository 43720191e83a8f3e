package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A class to model a Merchant from the network layer
 *
 * @property[url] - String of merchant url, may be null
 * @property[name] - String of merchant name, may be null
 * @property[logoUrl] - String of merchant logoUrl, may be null
 * @property[address] - Address of merchant, may be null
 * @property[coordinates] - Coordinates of merchant, may be null
 */
@JsonClass(generateAdapter = true)
data class Merchant(
    val url: String?,
    val name: String?,
    val logoUrl: String?,
    val address: Address?,
    val coordinates: Coordinates?
):Serializable
