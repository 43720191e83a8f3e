/*
 * Reports code -1122 through NewDayException, with cause and message left null.
 */
package uk.co.alviro.creditcard.core

class PasscodeIsSequentialError : NewDayException(-1122)
