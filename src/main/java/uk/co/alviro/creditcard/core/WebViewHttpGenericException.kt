/*
 * Plain Exception that requires a non-null message and has no numeric code, unlike NewDayException
 * subtypes.
 */
package uk.co.alviro.creditcard.core

class WebViewHttpGenericException(msg: String) : Exception(msg)
