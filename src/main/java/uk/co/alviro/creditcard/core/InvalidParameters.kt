/*
 * NewDayException subtype with the constant code -1010 and no arguments.
 */
package uk.co.alviro.creditcard.core

class InvalidParameters : NewDayException(-1010)
