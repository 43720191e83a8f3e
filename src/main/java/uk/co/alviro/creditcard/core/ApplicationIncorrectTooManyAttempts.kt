/*
 * NewDayException subtype reporting code -1103; remainingAttempts is never set, so it stays null.
 */
package uk.co.alviro.creditcard.core

class ApplicationIncorrectTooManyAttempts : NewDayException(-1103)
