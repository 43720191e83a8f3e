/*
 * Message-only plain Exception, so NewDayException code handling does not apply to it.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceFileNotFoundException(msg: String) : Exception(msg)
