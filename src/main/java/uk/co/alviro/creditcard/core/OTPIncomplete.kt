/*
 * NewDayException subtype with code -1104 and null message, cause and attempts.
 */
package uk.co.alviro.creditcard.core

class OTPIncomplete : NewDayException(-1104)
