/*
 * A mutable options object built by chaining setters that each return this. By default there is no
 * campaign, read-only mode is off, the history shown is ALL, and the welcome message has null
 * text.
 */
package com.evdedex.infra;

import com.evdedex.infra.model.LPWelcomeMessage;

/**
 * How the conversation screen opens: for which campaign, read-only or not, which history, and
 * with which welcome message.
 */
public class ConversationViewParams {
    /**
     * Null unless set; any CampaignInfo given here has positive ids, because its constructor
     * throws otherwise.
     */
    private CampaignInfo campaignInfo;
    private boolean readOnlyMode;
    private LPConversationsHistoryStateToDisplay historyConversationsStateToDisplay = LPConversationsHistoryStateToDisplay.ALL;
    /**
     * Starts with null text and first-time frequency, so getLpWelcomeMessage returns non-null
     * unless a caller sets null.
     */
    private LPWelcomeMessage lpWelcomeMessage = new LPWelcomeMessage(null);

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public ConversationViewParams setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
        return this;
    }

    public boolean isReadOnlyMode() {
        return readOnlyMode;
    }

    public ConversationViewParams setReadOnlyMode(boolean readOnlyMode) {
        this.readOnlyMode = readOnlyMode;
        return this;
    }

    public LPConversationsHistoryStateToDisplay getHistoryConversationsStateToDisplay() {
        return historyConversationsStateToDisplay;
    }

    /**
     * Accepts null, and nothing here restores the ALL default afterwards.
     */
    public ConversationViewParams setHistoryConversationsStateToDisplay(LPConversationsHistoryStateToDisplay state) {
        this.historyConversationsStateToDisplay = state;
        return this;
    }

    public LPWelcomeMessage getLpWelcomeMessage() {
        return lpWelcomeMessage;
    }

    public ConversationViewParams setLpWelcomeMessage(LPWelcomeMessage lpWelcomeMessage) {
        this.lpWelcomeMessage = lpWelcomeMessage;
        return this;
    }
}
