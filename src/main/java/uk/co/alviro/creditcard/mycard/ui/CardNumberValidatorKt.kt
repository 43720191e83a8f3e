/*
 * Accepts digit strings that start with 5 and are at most sixteen long.
 */
package uk.co.alviro.creditcard.mycard.ui

fun String.isMastercardNumber(): Boolean {
    return this.length <= 16 && this.matches(Regex("^5[1-5]?[0-9]{0,14}$"))
}
