/*
 * Plain Exception, not a NewDayException, that stores its reason in why while the Exception
 * message stays null.
 */
package uk.co.alviro.creditcard.core

class MissingParameterException(
    val why: String,
) : Exception()
