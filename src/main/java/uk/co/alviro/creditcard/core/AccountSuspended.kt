/*
 * Fixed code -1003 passed to NewDayException, with no message or cause attached.
 */
package uk.co.alviro.creditcard.core

class AccountSuspended : NewDayException(-1003)
