/*
 * Validates in the constructor, so every instance has positive campaign and engagement ids; the
 * three string ids may be null.
 */
package com.evdedex.infra

import java.io.Serializable

/**
 * The campaign and engagement a conversation is opened for, as engagement monitoring found them.
 */
class CampaignInfo @Throws(BadArgumentException::class) constructor(
    val campaignId: Long?,
    val engagementId: Long?,
    val contextId: String?,
    val sessionId: String?,
    val visitorId: String?,
) : Serializable {
    init {
        // A campaign the server can route needs both ids.
        if (campaignId == null || engagementId == null || campaignId <= 0 || engagementId <= 0) {
            // For example, a campaignId of 0 or a null engagementId throws here.
            throw BadArgumentException("campaignId and engagementId must be positive")
        }
    }

    /**
     * Leaves sessionId and visitorId out of the text.
     */
    override fun toString(): String =
        "CampaignInfo(campaignId=$campaignId, engagementId=$engagementId, contextId=$contextId)"
}
