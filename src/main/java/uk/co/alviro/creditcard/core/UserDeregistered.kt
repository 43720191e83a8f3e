/*
 * NewDayException subtype with the constant code -1151 and no message.
 */
package uk.co.alviro.creditcard.core

class UserDeregistered : NewDayException(-1151)
