/*
 * Carries a required message only, as a plain Exception without a numeric code.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceUnsupportedAuthSchemeException(msg: String) : Exception(msg)
