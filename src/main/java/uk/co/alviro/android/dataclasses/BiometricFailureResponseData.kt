/*
 * Failure payload whose remainingAttempts is null whenever the JSON gives no number.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BiometricFailureResponseData(
    val remainingAttempts: Int?
) {
}
