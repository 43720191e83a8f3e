/*
 * Holds the transaction id and status returned by a 3DS1 challenge.
 */
package com.garvatro.threeds.domain.model

data class ThreeDS1ChallengeResult(
    val transactionId: String,
    val status: ThreeDS1ChallengeStatus
)
