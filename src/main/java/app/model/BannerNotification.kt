/*
 * Holds one banner's text, dismissibility, priority and optional action link.
 */
package app.model

data class BannerNotification(
    val bannerId: String,
    val title: String?,
    val content: String?,
    val isDismissible: Boolean,
    val priority: Int,
    val actionLink: ActionNotification?
) {
}
