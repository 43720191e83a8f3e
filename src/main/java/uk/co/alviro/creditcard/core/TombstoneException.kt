/*
 * Fixed code -999 via NewDayException, the only code here above -1000.
 */
package uk.co.alviro.creditcard.core

class TombstoneException : NewDayException(-999)
