/*
 * Holds three optional strings under the JSON keys medium, high and extraHigh, each defaulting to
 * null.
 */
package app.challenge.acs

import com.google.gson.annotations.SerializedName

data class SecurityLevels(
    @SerializedName("medium") var medium: String? = null,
    @SerializedName("high") var high: String? = null,
    @SerializedName("extraHigh") var extraHigh: String? = null
)
