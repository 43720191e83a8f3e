/*
 * ConversationViewParams uses ALL unless a caller picks OPEN or CLOSE.
 */
package com.evdedex.infra

/**
 * Which earlier conversations the conversation screen shows.
 */
enum class LPConversationsHistoryStateToDisplay {
    OPEN,
    CLOSE,
    ALL,
}
