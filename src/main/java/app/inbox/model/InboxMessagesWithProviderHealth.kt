package app.inbox.model

/**
 * Keeps the messages and the provider health flag together in one result.
 */
data class InboxMessagesWithProviderHealth(val messagesList: List<InboxUIModel>, val isProviderHealthy: Boolean)
