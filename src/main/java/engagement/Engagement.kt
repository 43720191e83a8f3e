/*
 * Read-only holder for an engagement, built from JSON by fromJson.
 */
package engagement

import org.json.JSONObject

/**
 * One engagement the brand offers the visitor: its campaign, its id and the context the
 * conversation opens in.
 */
class Engagement(
    private val campaignId: String,
    private val engagementId: String,
    private val contextId: String?,
) {
    fun campaignId(): String = campaignId
    fun engagementId(): String = engagementId
    fun contextId(): String? = contextId

    companion object {
        /**
         * optString yields an empty string for an absent key, so missing ids become empty rather
         * than throwing. An empty contextId becomes null.
         */
        fun fromJson(json: JSONObject) = Engagement(
            json.optString("campaignId"),
            json.optString("engagementId"),
            json.optString("contextId").takeIf { it.isNotEmpty() },
        )
    }
}
