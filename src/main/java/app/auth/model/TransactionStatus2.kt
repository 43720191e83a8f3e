/*
 * Two constants: the session either authenticated the cardholder or it did not.
 */
package app.auth.model

/** Whether a completed session authenticated the cardholder. */
enum class TransactionStatus2 {
    ChallengeSuccess,
    ChallengeFailure
}
