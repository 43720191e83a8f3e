/*
 * Parses an engagement lookup JSON body into an immutable holder that is read through accessor
 * methods.
 */
package response

import engagement.Engagement
import org.json.JSONObject

/**
 * The answer of an engagement lookup: the visitor's session and the engagements offered.
 */
class EngagementResponse(
    private val sessionId: String?,
    private val visitorId: String?,
    private val engagementDetails: List<Engagement>?,
) {
    fun sessionId(): String? = sessionId
    fun visitorId(): String? = visitorId
    fun engagementDetails(): List<Engagement>? = engagementDetails

    override fun toString(): String =
        "EngagementResponse(sessionId=$sessionId, visitorId=$visitorId, engagements=${engagementDetails?.size})"

    companion object {
        /**
         * Throws JSONException if the body is not a JSON object or if a list element is not an
         * object.
         */
        fun fromJson(body: String): EngagementResponse {
            val json = JSONObject(body)
            // A missing or non-array engagementDetails gives null, not an empty list. Missing or
            // empty ids also become null, so {"sessionId":""} gives a null sessionId.
            val list = json.optJSONArray("engagementDetails")
            return EngagementResponse(
                json.optString("sessionId").takeIf { it.isNotEmpty() },
                json.optString("visitorId").takeIf { it.isNotEmpty() },
                list?.let { array -> (0 until array.length()).map { Engagement.fromJson(array.getJSONObject(it)) } },
            )
        }
    }
}
