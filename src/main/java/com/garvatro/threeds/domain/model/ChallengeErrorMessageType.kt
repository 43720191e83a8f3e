/*
 * Mirrors AcsMessageType constant for constant but carries no @SerializedName codes, so Gson would
 * use these names as they stand.
 */
package com.garvatro.threeds.domain.model

/** The EMV 3DS message an error refers to; same order as the ACS message types. */
enum class ChallengeErrorMessageType {
    CHALLENGE_REQUEST,
    CHALLENGE_RESPONSE,
    ERROR,
    RESULTS_REQUEST,
    RESULTS_RESPONSE,
    PREPARATION_REQUEST,
    PREPARATION_RESPONSE,
    AUTHENTICATION_REQUEST,
    AUTHENTICATION_RESPONSE
}
