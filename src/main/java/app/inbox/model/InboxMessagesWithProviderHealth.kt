/*
 * Pairs inbox messages with a flag for provider health.
 */
package app.inbox.model

import uk.co.alviro.android.dataclasses.InboxMessages

data class InboxMessagesWithProviderHealth(val messagesList: List<InboxMessages>, val isProviderHealthy: Boolean)
