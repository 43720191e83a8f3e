/*
 * Lists the five values PersonalLoanScreenState.screenState can take, with INITIALISATION as its
 * default.
 */
package uk.co.alviro.creditcard.loans

enum class ScreenState {
    INITIALISATION,
    LOADING,
    ERROR_SCREEN,
    NO_VALID_OFFER,
    SUCCESS_SCREEN
}
