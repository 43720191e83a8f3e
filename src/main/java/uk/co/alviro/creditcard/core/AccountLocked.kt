/*
 * Fixed-code NewDayException: each instance carries code -1012, with message, cause and attempts
 * left null.
 */
package uk.co.alviro.creditcard.core

class AccountLocked : NewDayException(-1012)
