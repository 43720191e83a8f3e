/*
 * Constant code -1115 through NewDayException, with no message or cause attached.
 */
package uk.co.alviro.creditcard.core

class ApplicationReferral : NewDayException(-1115)
