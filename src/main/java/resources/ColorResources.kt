/*
 * Colour ids under one object, with read and unread mapping to message_read and message_unread;
 * the other names follow their resource names.
 */
package resources


/** Resource ids of the colours the widgets use. */
object ColorResources {
    val infoIconTint: Int = R.color.info_icon_tint
    val loadingCard: Int = R.color.loading_card
    val onPrimary: Int = R.color.on_primary
    val primary: Int = R.color.primary
    val read: Int = R.color.message_read
    val text_disabled: Int = R.color.text_disabled
    val unread: Int = R.color.message_unread
    val refreshPrimary: Int = R.color.refresh_primary
    val refreshSecondary: Int = R.color.refresh_secondary
}
