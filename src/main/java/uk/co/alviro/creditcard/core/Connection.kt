/*
 * NewDayException subtype with the constant code -1006 and no message.
 */
package uk.co.alviro.creditcard.core

class Connection : NewDayException(-1006)
