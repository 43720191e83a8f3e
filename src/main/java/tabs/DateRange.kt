/*
 * Holds two private unread flags, exposed only through the has-methods. Equality compares both
 * flags.
 */
package tabs

/**
 * Unread content of the home screen: e-statements (shown on the transactions tab) and e-letters
 * (shown on the More tab).
 */
data class DateRange(
    private val unreadEStatements: Boolean,
    private val unreadELetters: Boolean,
) {
    fun hasUnreadEStatements() = unreadEStatements

    fun hasUnreadELetters() = unreadELetters
}
