/*
 * The text is fixed at construction and may be null. The frequency defaults to
 * FIRST_TIME_CONVERSATION and can be changed by chaining setMessageFrequency.
 */
package com.evdedex.infra.model;

/**
 * The first message the conversation screen shows, before the consumer writes.
 */
public class LPWelcomeMessage {
    private final String welcomeMessage;
    /**
     * ConversationViewParams creates one with null text, which keeps this default.
     */
    private MessageFrequency messageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION;

    public LPWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public MessageFrequency getMessageFrequency() {
        return messageFrequency;
    }

    public LPWelcomeMessage setMessageFrequency(MessageFrequency messageFrequency) {
        this.messageFrequency = messageFrequency;
        return this;
    }

    public enum MessageFrequency {
        FIRST_TIME_CONVERSATION,
        EVERY_CONVERSATION
    }
}
