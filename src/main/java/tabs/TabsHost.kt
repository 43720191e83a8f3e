/*
 * Lets a tab fragment show or hide the tabs and report unread content.
 */
package tabs

/**
 * The activity that hosts the home tabs, as seen by a tab fragment.
 */
interface TabsHost {
    fun setTabsVisible(visible: Boolean)

    fun setHasUnreadContent(unreadContent: DateRange)
}
