/*
 * NewDayException subtype reporting code -1008, with cause and message left null.
 */
package uk.co.alviro.creditcard.core

class DatabaseError : NewDayException(-1008)
