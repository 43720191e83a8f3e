/*
 * Wraps the 3-D Secure server transaction id, and toString prints it after one decoded label.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class ThreeDS1ChallengeParameters(
    val threeDsServerTransactionId: String
) {
    override fun toString(): String {
        return Application.decodeString("") +
                threeDsServerTransactionId + ""
    }
}
