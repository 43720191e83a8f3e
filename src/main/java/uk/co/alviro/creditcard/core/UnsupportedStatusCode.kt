/*
 * Fixed code -1013 via NewDayException; the constructor takes no arguments.
 */
package uk.co.alviro.creditcard.core

class UnsupportedStatusCode : NewDayException(-1013)
