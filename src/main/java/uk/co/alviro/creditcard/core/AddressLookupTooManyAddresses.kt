/*
 * NewDayException subtype pinned to code -1141, with message and cause always null.
 */
package uk.co.alviro.creditcard.core

class AddressLookupTooManyAddresses : NewDayException(-1141)
