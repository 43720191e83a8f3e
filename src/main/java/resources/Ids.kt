/*
 * Exposes the fragment container view id and the chat menu-item id.
 */
package resources

/** View and menu-item ids of the web view screen. */
object Ids {
    val fragment_container: Int = R.id.fragment_container
    val action_chat: Int = R.id.action_chat
}
