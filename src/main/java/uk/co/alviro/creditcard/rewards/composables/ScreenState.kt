/*
 * Enumerates the three display states that RewardsScreen switches on.
 */
package uk.co.alviro.creditcard.rewards.composables

enum class ScreenState {
    LOADING, ERROR_SCREEN, SUCCESS_SCREEN
}
