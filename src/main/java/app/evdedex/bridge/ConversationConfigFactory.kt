/*
 * Builds ConversationViewParams for an editable view that shows all history conversations, with a
 * welcome message repeated every conversation. The two builders differ only in where the welcome
 * text comes from.
 */
package app.evdedex.bridge

import android.content.Context
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.LPConversationsHistoryStateToDisplay
import com.evdedex.infra.model.LPWelcomeMessage
import uk.co.alviro.creditcard.chat.ChatStringIds

class ConversationConfigFactory {
    fun createConfigWithMessage(
        campaign: CampaignInfo?,
        welcomeMessage: String?
    ): ConversationViewParams {
        return ConversationViewParams().apply {
            setReadOnlyMode(false)
            setCampaignInfo(campaign)
            setHistoryConversationsStateToDisplay(LPConversationsHistoryStateToDisplay.ALL)
            setLpWelcomeMessage(LPWelcomeMessage(welcomeMessage))
            // The frequency is applied through the getter, so this step depends on
            // setLpWelcomeMessage having run on the line above.
            getLpWelcomeMessage().setMessageFrequency(LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION)
        }
    }

    fun createDefaultConfig(
        campaign: CampaignInfo?,
        context: Context
    ): ConversationViewParams {
        return ConversationViewParams().apply {
            setCampaignInfo(campaign)
            setReadOnlyMode(false)
            setHistoryConversationsStateToDisplay(LPConversationsHistoryStateToDisplay.ALL)
            // Here the text is the chat error string resource resolved from the Context, and the
            // frequency is set on the message before it is attached.
            LPWelcomeMessage(context.getString(ChatStringIds.chatErrorStringId)).apply {
                setMessageFrequency(LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION)
            }.also { setLpWelcomeMessage(it) }
        }
    }
}
