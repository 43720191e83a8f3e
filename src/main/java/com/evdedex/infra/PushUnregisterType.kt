/*
 * The logout tracking call records which value was chosen, null included.
 */
package com.evdedex.infra

/**
 * What logging out unregisters: every push, only the agent's, or none.
 */
enum class PushUnregisterType {
    NONE,
    AGENT,
    ALL,
}
