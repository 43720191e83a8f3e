/*
 * NewDayException subtype with code -1101 and null message, cause and attempts.
 */
package uk.co.alviro.creditcard.core

class ApplicationDetailsIncorrect : NewDayException(-1101)
