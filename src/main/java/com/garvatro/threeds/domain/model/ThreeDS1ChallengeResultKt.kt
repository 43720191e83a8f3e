/*
 * Turns a 3DS1 challenge status into an authentication result, and parses status text into the
 * status enum.
 */
@file:JvmName("ThreeDS1ChallengeResultKt")

package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

/**
 * Only an authenticated status succeeds; unavailable becomes a protocol error, and any other
 * status, UNKNOWN included, fails.
 */
internal fun ThreeDS1ChallengeResult.toAuthenticationResult(): AuthenticationResult = when (status) {
    ThreeDS1ChallengeStatus.THREEDS_CHALLENGED_AUTHENTICATED -> AuthenticationResult(resultType = ResultType.Successful)
    ThreeDS1ChallengeStatus.THREEDS_CHALLENGED_NOT_AUTHENTICATED -> AuthenticationResult(resultType = ResultType.Failed)
    ThreeDS1ChallengeStatus.THREEDS_UNAVAILABLE -> AuthenticationError(AuthenticationErrorType.ThreeDS1ProtocolError, Application.EzEtbCCx(""))
    else -> AuthenticationResult(resultType = ResultType.Failed)
}

/**
 * Matches enum names ignoring case, so "threeds_unavailable" gives THREEDS_UNAVAILABLE; text
 * matching no name gives UNKNOWN.
 */
internal fun String.toThreeDS1ChallengeStatus() =
    ThreeDS1ChallengeStatus.values()
        .firstOrNull { it.name.equals(this, true) } ?: ThreeDS1ChallengeStatus.UNKNOWN
