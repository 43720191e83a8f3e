/*
 * Defines two constants: NONE, and one for a connection failure.
 */
package uk.co.alviro.creditcard.rewards.composables

enum class ErrorState {
    NONE,
    CONNECTION_FAILURE
}
