/*
 * A plain holder without an equality override, so two pushes compare by identity.
 */
package push

/**
 * A chat push as the SDK read it: for which brand, its title and text, the unread count the
 * server sent (-1 when none) and the conversation it belongs to.
 */
class PushMessage(
    val brandId: String,
    val title: String?,
    val message: String?,
    val badgeCounter: Int,
    val conversationId: String?,
) {
    /**
     * The message text is left out of this string, while the title and the other fields are
     * included.
     */
    override fun toString(): String =
        "PushMessage(brandId=$brandId, title=$title, badge=$badgeCounter, conversationId=$conversationId)"
}
