/*
 * Enumerates eleven API response outcomes, mostly authorization or account-status failures, plus a
 * passcode-challenge case and a biometric sign-in case.
 */
package uk.co.alviro.creditcard.core.utils

enum class APIResponseErrorType {
    HttpUnauthorizedException,
    UnauthorisedException,
    BackendUnauthorizedException,
    AccountPasscodeLockedException,
    AccountPasswordLockedException,
    AccountBlockedException,
    AccountSuspendedException,
    AccountNotFoundException,
    InvalidRequestException,
    GetPasscodeChallenge,
    SignInBiometric
}
