/*
 * Reports the constant code -1011 through NewDayException and takes no constructor arguments.
 */
package uk.co.alviro.creditcard.core

class AccountNotFound : NewDayException(-1011)
