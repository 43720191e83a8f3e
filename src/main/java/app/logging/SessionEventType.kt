/*
 * The events come in requested and received pairs, one pair for each of the three sessions calls.
 */
package app.logging

/** The sessions server calls the SDK logs, before and after each. */
enum class SessionEventType {
    GET_SESSION_REQUESTED,
    GET_SESSION_RECEIVED,
    UPDATE_SESSION_REQUESTED,
    UPDATE_SESSION_RECEIVED,
    COMPLETE_SESSION_REQUESTED,
    COMPLETE_SESSION_RECEIVED
}
