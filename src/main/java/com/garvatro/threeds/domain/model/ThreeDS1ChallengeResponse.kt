/*
 * Pairs a non-null ACS URL with challenge HTML, and toString prints both in full after decoded
 * labels.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class ThreeDS1ChallengeResponse(
    val acsUrl: String,
    val challengeHTML: String
) {
    override fun toString(): String {
        return Application.decodeString("") +
                acsUrl +
                Application.decodeString("") +
                challengeHTML + ""
    }
}
