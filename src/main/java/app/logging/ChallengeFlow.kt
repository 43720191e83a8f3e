/*
 * Maps each status letter to success or failure. Only Y and A count as ChallengeSuccess, and every
 * other letter, including U and R, maps to ChallengeFailure.
 */
package app.logging

import app.auth.model.TransactionStatus2

/** The EMV 3DS transaction status a session reports (`response_code`), matched by name ignoring case. */
enum class ChallengeFlow(val status: TransactionStatus2) {
    Y(TransactionStatus2.ChallengeSuccess),
    A(TransactionStatus2.ChallengeSuccess),
    N(TransactionStatus2.ChallengeFailure),
    U(TransactionStatus2.ChallengeFailure),
    R(TransactionStatus2.ChallengeFailure),
    C(TransactionStatus2.ChallengeFailure),
    D(TransactionStatus2.ChallengeFailure),
    I(TransactionStatus2.ChallengeFailure)
}
