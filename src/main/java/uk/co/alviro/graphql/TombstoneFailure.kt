package uk.co.alviro.graphql

/**
 * The server refuses this app version ("Minimum version for android is: ..."); the app shows the
 * forced-upgrade screen.
 */
class TombstoneFailure(message: String?) : Throwable(message)
