/*
 * Four constants, one for each next step that the sessions server can ask for.
 */
package app.auth.model

/**
 * What the sessions server expects next: the device data for authentication ([CRes]), a 3DS2
 * challenge ([RReq]), a 3DS1 redirect ([ARes]) or nothing, the session being complete ([Error]).
 */
enum class MessageType {
    CRes,
    RReq,
    ARes,
    Error
}
