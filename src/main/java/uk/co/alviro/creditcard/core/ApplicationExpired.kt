/*
 * Fixed code -1100 passed to NewDayException; the constructor takes no arguments.
 */
package uk.co.alviro.creditcard.core

class ApplicationExpired : NewDayException(-1100)
