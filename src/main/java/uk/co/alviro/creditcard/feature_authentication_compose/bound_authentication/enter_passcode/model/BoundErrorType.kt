/*
 * Error kinds bound passcode entry can report: biometric problems, invalid request, account states
 * and a generic fallback.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.model

enum class BoundErrorType {
    BIOMETRICS_LOCKOUT_TEMPORARY,
    BIOMETRICS_CHANGED,
    INVALID_REQUEST,
    ACCOUNT_LOCKED,
    ACCOUNT_BLOCKED,
    ACCOUNT_NOT_FOUND,
    ACCOUNT_PASSWORD_LOCKED,
    ACCOUNT_PASSCODE_LOCKED,
    ACCOUNT_SUSPENDED,
    GENERIC_ERROR
}
