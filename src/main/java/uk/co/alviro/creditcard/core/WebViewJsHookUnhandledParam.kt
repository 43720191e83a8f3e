/*
 * Carries only a required message, with no code or cause, as a plain Exception.
 */
package uk.co.alviro.creditcard.core

class WebViewJsHookUnhandledParam(msg: String) : Exception(msg)
