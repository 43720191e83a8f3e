/*
 * Fixed code -1007 via NewDayException; the constructor offers no way to supply a message.
 */
package uk.co.alviro.creditcard.core

class Custom : NewDayException(-1007)
