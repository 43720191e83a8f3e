/*
 * Constant code -1107 through NewDayException, with no attempt count carried.
 */
package uk.co.alviro.creditcard.core

class OTPIncorrectTooManyAttempts : NewDayException(-1107)
