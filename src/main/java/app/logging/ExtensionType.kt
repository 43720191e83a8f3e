/*
 * Each next action carries a fixed MessageType, so a lookup by action name also gives the message
 * type to handle.
 */
package app.logging

import app.auth.model.MessageType

/** The next actions a session lists (`next_actions`), matched by name ignoring case. */
enum class ExtensionType(val messageType: MessageType) {
    AUTHENTICATE(MessageType.CRes),
    CHALLENGE_CARDHOLDER(MessageType.RReq),
    REDIRECT_CARDHOLDER(MessageType.ARes),
    COMPLETE(MessageType.Error)
}
