/*
 * Constant code -1001 through NewDayException, with no message or cause.
 */
package uk.co.alviro.creditcard.core

class Unauthorised : NewDayException(-1001)
