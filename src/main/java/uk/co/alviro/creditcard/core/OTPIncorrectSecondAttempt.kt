/*
 * NewDayException subtype reporting code -1106, with no message attached.
 */
package uk.co.alviro.creditcard.core

class OTPIncorrectSecondAttempt : NewDayException(-1106)
