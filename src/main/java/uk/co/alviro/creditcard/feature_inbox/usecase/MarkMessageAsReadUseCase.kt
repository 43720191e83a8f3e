/*
 * Hands a message id to the repository's fetchInboxMessage and declares GraphQLException so that
 * Java callers see it as a checked exception.
 */
package uk.co.alviro.creditcard.feature_inbox.usecase

import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.core.repo.InboxRepository

class MarkMessageAsReadUseCase(private val inboxRepository: InboxRepository) {
    @Throws(GraphQLException::class)
    suspend fun markAsRead(id: String) = inboxRepository.fetchInboxMessage(id)
}
