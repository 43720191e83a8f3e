package inbox.di

import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.feature_inbox.usecase.GetInboxMessagesUseCase
import uk.co.alviro.creditcard.feature_inbox.usecase.MarkMessageAsReadUseCase

/**
 * Holds no state. Each provide call builds a new use case around the given repository, so two
 * calls never share an instance.
 */
class InboxUseCaseModule {

    /**
     * Provides the MarkMessageAsReadUseCase.
     *
     * @param repository The InboxRepository instance used for accessing inbox data.
     * @return An instance of MarkMessageAsReadUseCase.
     */
    fun provideInboxUseCase(repository: InboxRepository): MarkMessageAsReadUseCase {
        return MarkMessageAsReadUseCase(repository)
    }

    /**
     * Provides the GetInboxMessagesUseCase for fetching inbox messages.
     *
     * @param repository The InboxRepository instance used for accessing inbox data.
     * @return An instance of GetInboxMessagesUseCase.
     */
    fun provideGetInboxMessagesUseCase(repository: InboxRepository): GetInboxMessagesUseCase {
        return GetInboxMessagesUseCase(repository)
    }
}
