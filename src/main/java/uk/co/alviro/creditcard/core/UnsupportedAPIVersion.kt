/*
 * NewDayException subtype reporting the fixed code -1015 and nothing else.
 */
package uk.co.alviro.creditcard.core

class UnsupportedAPIVersion : NewDayException(-1015)
