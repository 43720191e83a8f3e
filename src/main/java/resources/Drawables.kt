/*
 * Names drawable ids for account status icons, card background and overlays, expand and collapse
 * arrows, chat icons, a toolbar icon and a completed state.
 */
package resources


/** Resource ids of the drawables the widgets use. */
object Drawables {
    val arrearsIcon: Int = R.drawable.arrears_icon
    /**
     * Same drawable id as DefaultColors.cardBackground.
     */
    val cardBackground: Int = R.drawable.card_background
    val cardOverlay: Int = R.drawable.card_overlay
    val closedIcon: Int = R.drawable.closed_icon
    val collapsedIcon: Int = R.drawable.ic_collapsed
    val expandedIcon: Int = R.drawable.ic_expanded
    val frozenOverlay: Int = R.drawable.frozen_overlay
    val ic_chat: Int = R.drawable.ic_chat
    val ic_chat_unread: Int = R.drawable.ic_chat_unread
    val ic_toolbar_up: Int = R.drawable.ic_toolbar_up
    val loadingCompleted: Int = R.drawable.loading_completed
}
