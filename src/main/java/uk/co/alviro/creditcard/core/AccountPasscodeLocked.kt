/*
 * NewDayException subtype fixed at code -1005, so it never carries a message or cause.
 */
package uk.co.alviro.creditcard.core

class AccountPasscodeLocked : NewDayException(-1005)
