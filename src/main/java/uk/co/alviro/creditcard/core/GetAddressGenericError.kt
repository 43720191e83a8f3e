/*
 * NewDayException subtype fixed at code -1150 that takes no constructor arguments.
 */
package uk.co.alviro.creditcard.core

class GetAddressGenericError : NewDayException(-1150)
