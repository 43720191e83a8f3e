/*
 * Plain Exception with a required message and no cause or numeric code.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceGenericException(msg: String) : Exception(msg)
