/*
 * Lists the four states the inbox screen can display.
 */
package uk.co.alviro.creditcard.feature_inbox.model

enum class ScreenState{
    LOADING,
    ERROR_SCREEN,
    MESSAGES_LOADED,
    NO_MESSAGES
}
