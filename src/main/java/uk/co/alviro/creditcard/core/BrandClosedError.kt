/*
 * NewDayException subtype with the constant code -1152 and no constructor parameters.
 */
package uk.co.alviro.creditcard.core

class BrandClosedError : NewDayException(-1152)
