/*
 * Fixed code -1105 via NewDayException; remainingAttempts is not set here.
 */
package uk.co.alviro.creditcard.core

class OTPIncorrect : NewDayException(-1105)
