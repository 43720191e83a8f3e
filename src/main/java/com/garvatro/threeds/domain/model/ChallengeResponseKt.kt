/*
 * Maps a completed challenge's transaction status to an authentication result.
 */
@file:JvmName("ChallengeResponseKt")

package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

internal fun ChallengeCompleted.asAuthenticationResult(): AuthenticationResult {
    // There is no else branch, so this when must cover every TransactionStatus, and adding a
    // status requires a branch here.
    return when (transactionStatus) {
        TransactionStatus.Successful -> AuthenticationResult(ResultType.Successful)
        TransactionStatus.Failed -> AuthenticationResult(ResultType.Failed)
        // A rejected challenge becomes an AuthenticationError of type ThreeDS2ProtocolError, not a
        // plain Failed result.
        TransactionStatus.Rejected -> AuthenticationError(AuthenticationErrorType.ThreeDS2ProtocolError,
            Application.EzEtbCCx(""))
    }
}
