/*
 * NewDayException with code -1000 that can carry remainingAttempts; when that is omitted it
 * defaults to null.
 */
package uk.co.alviro.creditcard.core

class InvalidRequest(remainingAttempts: Int? = null) :
    NewDayException(-1000, remainingAttempts = remainingAttempts)
