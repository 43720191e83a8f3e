/*
 * Five constants, one for each kind of challenge element that the SDK names.
 */
package app.auth.model

/** The native challenge UI elements the SDK can show. */
enum class ChallengeType {
    TEXT,
    SINGLE_SELECT,
    MULTI_SELECT,
    OOB,
    HTML_OTHER
}
