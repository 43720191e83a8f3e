/*
 * NewDayException subtype fixed at code -1120, taking no constructor arguments.
 */
package uk.co.alviro.creditcard.core

class PasscodeContainsBirthdayError : NewDayException(-1120)
