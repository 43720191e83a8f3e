/*
 * Reports code -1140 through NewDayException and takes no arguments, so msg stays null.
 */
package uk.co.alviro.creditcard.core

class AddressLookupNoAddresses : NewDayException(-1140)
