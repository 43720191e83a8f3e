/*
 * Ordinals run CONSUMER 0, AGENT 1, SYSTEM 2.
 */
package com.evdedex.api.response.types

/**
 * Who closed a conversation.
 */
enum class CloseReason {
    CONSUMER,
    AGENT,
    SYSTEM,
}
