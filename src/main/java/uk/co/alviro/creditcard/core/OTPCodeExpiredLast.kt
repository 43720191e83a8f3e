/*
 * Reports the constant code -1110 through NewDayException and takes no arguments.
 */
package uk.co.alviro.creditcard.core

class OTPCodeExpiredLast : NewDayException(-1110)
