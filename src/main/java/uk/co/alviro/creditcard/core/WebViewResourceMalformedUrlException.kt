/*
 * Carries just a non-null message and extends plain Exception, not NewDayException.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceMalformedUrlException(msg: String) : Exception(msg)
