/*
 * Extends TabsHost with an unread content setter and a spinner toggle.
 */
package tabs

/**
 * The main tabs activity: tab visibility, unread badges and the chat spinner.
 */
interface MainTabsListener : TabsHost {
    fun setUnreadContent(unreadContent: DateRange)

    fun setSpinnerVisible(visible: Boolean)
}
