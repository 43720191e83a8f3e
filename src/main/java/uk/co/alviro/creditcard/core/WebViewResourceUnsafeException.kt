/*
 * Plain Exception with a non-null message and no attached cause.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceUnsafeException(msg: String) : Exception(msg)
