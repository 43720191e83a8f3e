/*
 * Plain Exception whose sole content is a non-null message string.
 */
package uk.co.alviro.creditcard.core

class WebViewResourceDnsException(msg: String) : Exception(msg)
