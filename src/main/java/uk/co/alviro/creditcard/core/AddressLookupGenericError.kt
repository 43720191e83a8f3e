/*
 * NewDayException subtype with the constant code -1142 and no further details.
 */
package uk.co.alviro.creditcard.core

class AddressLookupGenericError : NewDayException(-1142)
