/*
 * Result of one challenge step: a 3DS1 challenge, a 3DS2 UI challenge to show, or the finished
 * authentication result.
 */
package com.garvatro.threeds.domain.model

sealed class AuthenticationChallengeResult {
    class ThreeDS1ChallengeReceived(val challenge: ThreeDS1ChallengeResponse) :
        AuthenticationChallengeResult()
    class ThreeDS2ChallengeReceived(val challenge: UiChallenge) : AuthenticationChallengeResult()
    class ChallengeFlowComplete(val result: AuthenticationResult) : AuthenticationChallengeResult()
}
