/*
 * Fetches the repository's message list and provider-health flag and wraps them together, so the
 * inbox screen can show messages even when the provider is unhealthy.
 */
package uk.co.alviro.creditcard.feature_inbox.usecase

import app.inbox.model.InboxMessagesWithProviderHealth
import uk.co.alviro.creditcard.core.repo.InboxRepository

class GetInboxMessagesUseCase(private val inboxRepository: InboxRepository) {
    suspend fun execute(unit: Unit): InboxMessagesWithProviderHealth {
        val (messages, isProviderHealthy) = inboxRepository.fetchInboxCount()
        return InboxMessagesWithProviderHealth(messages, isProviderHealthy)
    }
}
