/*
 * NewDayException subtype with code -1014 and no constructor parameters.
 */
package uk.co.alviro.creditcard.core

class UnableToParseResponse : NewDayException(-1014)
