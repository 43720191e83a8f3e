/*
 * NewDayException subtype whose only data is the constant code -1155.
 */
package uk.co.alviro.creditcard.core

class AccountSuspectedFraud : NewDayException(-1155)
