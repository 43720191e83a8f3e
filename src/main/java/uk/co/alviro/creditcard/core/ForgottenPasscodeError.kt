/*
 * Constant code -1123 through NewDayException, with no further details.
 */
package uk.co.alviro.creditcard.core

class ForgottenPasscodeError : NewDayException(-1123)
