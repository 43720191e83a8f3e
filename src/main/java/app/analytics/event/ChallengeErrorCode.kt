/*
 * Gives each kind of SDK monitoring event its own constant, from authentication steps to warnings.
 */
package app.analytics.event

/** The kinds of monitoring event the 3DS SDK reports. */
enum class ChallengeErrorCode {
    AUTH_EVENT,
    AUTH_REQUEST,
    AUTH_RESPONSE,
    AUTH_RESULT,
    CHALLENGE_RESULT,
    CHALLENGE_ERROR,
    THREE_DS1_CHALLENGE,
    ERROR_INFO,
    WARNINGS,
    WARNING,
    UNKNOWN
}
