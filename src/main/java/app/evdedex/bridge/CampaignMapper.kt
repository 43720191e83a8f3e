/*
 * Turns an engagement response into a CampaignInfo built from its first engagement plus the
 * response's session and visitor ids. It returns null when there are no engagements or when
 * construction fails.
 */
package app.evdedex.bridge

import analytics.Analytics
import com.evdedex.infra.BadArgumentException
import com.evdedex.infra.CampaignInfo
import engagement.Engagement
import response.EngagementResponse
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class CampaignMapper(private val analytics: Analytics) {

    fun findCampaign(engagementResponse: EngagementResponse): CampaignInfo? {
        val engagementList = engagementResponse.engagementDetails()
        if (!engagementList.isNullOrEmpty()) {
            return buildCampaign(engagementList, engagementResponse)
        }
        return null
    }

    /**
     * Only index 0 is read, so the list must be non-empty, which findCampaign checks. A
     * BadArgumentException from CampaignInfo is logged at DEBUG level and yields null.
     */
    fun buildCampaign(engagementList: List<Engagement>, engagementResponse: EngagementResponse): CampaignInfo? {
        return try {
            CampaignInfo(
                parseLong(engagementList[0].campaignId()),
                parseLong(engagementList[0].engagementId()),
                engagementList[0].contextId(),
                engagementResponse.sessionId(),
                engagementResponse.visitorId()
            )
        } catch (error: BadArgumentException) {
            analytics.log(LogType.DEBUG, "Error Creating Evdedex Campaign : ${error.localizedMessage}")
            null
        }
    }

    /**
     * Any parse failure maps to 0 instead of throwing, so "12" gives 12L while "x12" gives 0L.
     */
    fun parseLong(str: String): Long = try {
        str.toLong()
    } catch (e: Exception) {
        0L
    }
}
