/*
 * NewDayException subtype with the constant code -1121 and no message.
 */
package uk.co.alviro.creditcard.core

class PasscodeIsRepeatingError : NewDayException(-1121)
