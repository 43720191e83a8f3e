/*
 * Plain Exception holding only its required message text, with no code.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceTooManyRedirectException(msg: String) : Exception(msg)
