/*
 * Shares code -1102 with the first-attempt class, and its fixed message is the only data
 * difference.
 */
package uk.co.alviro.creditcard.core

class PasscodeIncorrectSecondAttempt :
    NewDayException(-1102, "You have one attempt remaining")
