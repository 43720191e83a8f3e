/*
 * Five schemes; a scheme that is not listed has no constant to match.
 */
package app.auth.challenge

/** The card schemes whose logo the processing screen shows; matched by name, ignoring case. */
enum class CardScheme {
    VISA,
    MASTERCARD,
    AMEX,
    JCB,
    DINERS
}
