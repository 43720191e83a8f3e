/*
 * Code -1109 sits between the first (-1108) and last (-1110) expiry codes.
 */
package uk.co.alviro.creditcard.core

class OTPCodeExpiredSecond : NewDayException(-1109)
