/*
 * Carries the constant code -1114, with no message, cause or remaining-attempts value.
 */
package uk.co.alviro.creditcard.core

class ApplicationDeclinedDuplicate : NewDayException(-1114)
