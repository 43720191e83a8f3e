/*
 * Plain java.lang.Exception with no code, message or cause, so handlers that catch only
 * NewDayException never see it.
 */
package uk.co.alviro.creditcard.core

class CheckoutException : java.lang.Exception()
