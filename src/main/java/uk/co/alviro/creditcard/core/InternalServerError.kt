/*
 * NewDayException with code -1009 whose optional text becomes both msg and the Exception message.
 */
package uk.co.alviro.creditcard.core

class InternalServerError(
    msg: String?,
) : NewDayException(-1009, msg)
