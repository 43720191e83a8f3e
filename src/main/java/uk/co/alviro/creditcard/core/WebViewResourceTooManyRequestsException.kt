/*
 * Message-only plain Exception; it exposes no code or remainingAttempts field.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceTooManyRequestsException(msg: String) : Exception(msg)
