/*
 * NewDayException subtype whose every instance reports the fixed code -1002 and no message.
 */
package uk.co.alviro.creditcard.core

class AccountBlocked : NewDayException(-1002)
