/*
 * Fixed-code NewDayException: instances expose code -1113 and nothing else.
 */
package uk.co.alviro.creditcard.core

class ApplicationDeclined : NewDayException(-1113)
