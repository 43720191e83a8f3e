/*
 * Four plain constants without fields, told apart by name or ordinal.
 */
package com.garvatro.threeds.domain.model

/** The status a 3DS1 challenge ends with; matched by name, ignoring case. */
enum class ThreeDS1ChallengeStatus {
    THREEDS_CHALLENGED_AUTHENTICATED,
    THREEDS_CHALLENGED_NOT_AUTHENTICATED,
    THREEDS_UNAVAILABLE,
    UNKNOWN
}
