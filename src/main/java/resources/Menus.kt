/*
 * Holds the web view screen's menu resource id as a read-only property.
 */
package resources

/** Menu resources of the web view screen. */
object Menus {
    val web_view_menu: Int = R.menu.web_view_menu
}
