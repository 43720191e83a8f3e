/*
 * NewDayException subtype fixed at code -1108, with no message or cause.
 */
package uk.co.alviro.creditcard.core

class OTPCodeExpiredFirst : NewDayException(-1108)
