/*
 * Gson reads and writes the four-letter @SerializedName codes rather than the constant names, and
 * an unrecognised messageType becomes null.
 */
package com.garvatro.threeds.data.acs

import com.google.gson.annotations.SerializedName

/** The EMV 3DS messageType field of the messages exchanged with the ACS. */
enum class AcsMessageType {
    /**
     * ChallengeErrorMessageType lists the same nine constants in this same order.
     */
    @SerializedName("CReq") CHALLENGE_REQUEST,
    @SerializedName("CRes") CHALLENGE_RESPONSE,
    @SerializedName("Erro") ERROR,
    @SerializedName("RReq") RESULTS_REQUEST,
    @SerializedName("RRes") RESULTS_RESPONSE,
    @SerializedName("PReq") PREPARATION_REQUEST,
    @SerializedName("PRes") PREPARATION_RESPONSE,
    @SerializedName("AReq") AUTHENTICATION_REQUEST,
    @SerializedName("ARes") AUTHENTICATION_RESPONSE
}
