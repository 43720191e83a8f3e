package uk.co.alviro.creditcard.utils

/**
 * Returns the receiver. Called on a `when`, it makes the `when` an expression, so the compiler
 * asks for every case.
 */
fun <T> T.identity(): T = this
