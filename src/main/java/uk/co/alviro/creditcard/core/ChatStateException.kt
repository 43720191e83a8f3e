/*
 * Wraps a required cause as NewDayException code -1153, exposed both as error and as the Exception
 * cause.
 */
package uk.co.alviro.creditcard.core

class ChatStateException(error: Throwable) : NewDayException(-1153, error = error)
