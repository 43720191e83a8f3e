/*
 * Holds an error attribute, a type defaulting to "error" plus a nested context id and message, for
 * JSON serialisation.
 */
package uk.co.alviro.creditcard.chat.unauthenticated

import com.squareup.moshi.JsonClass
import uk.co.alviro.auth.HttpClientFactory

@JsonClass(generateAdapter = true)
data class ErrorEngagementAttribute(
    val type: String = "error",
    val error: ErrorDescription,
) {

    /**
     * Wraps the JSON from HttpClientFactory.toJson in square brackets.
     */
    fun describeInBrackets(): String {
        return "[${
            HttpClientFactory.toJson(this)
        }]"
    }

    @JsonClass(generateAdapter = true)
    data class ErrorDescription(
        val contextId: String,
        val message: String,
    )
}
