/*
 * Lists the kinds of username verification failure that EnterUserNameViewModel maps caught
 * exceptions onto.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.model

enum class ErrorType {
    INVALID_REQUEST,
    GENERIC_ERROR,
    ACCOUNT_LOCKED,
    ACCOUNT_BLOCKED,
    ACCOUNT_NOT_FOUND,
    ACCOUNT_SUSPENDED,
    ACCOUNT_PASSWORD_LOCKED,
    ACCOUNT_PASSCODE_LOCKED,
    USER_DEREGISTERED,
}
