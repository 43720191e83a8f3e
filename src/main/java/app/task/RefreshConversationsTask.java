/*
 * Socket task that runs a conversation sync for the brand and, from the sync's callback, refreshes
 * conversations that are out of date. Completion is reported to the socket listener right after
 * the command's execute returns, not from the callback.
 */
package app.task;

import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import java.util.List;

import core.ConversationData;
import core.ConversationsSyncCommand;
import logging.Logger2;
import sdk.FileSharingSender;

public class RefreshConversationsTask extends SocketTask {

    private final FileSharingSender repository;

    public RefreshConversationsTask(FileSharingSender repository) {
        this.repository = repository;
    }

    @Override
    public void execute() {
        new ConversationsSyncCommand(repository.messagingController, brandId, () -> fetchAndRefresh()).execute();
        socketListener.onComplete();
    }

    private void fetchAndRefresh() {
        Logger2.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "run RefreshNotUpdatedConversationsTask");
        // The list produced by conversations.k0 for the brand is passed to refreshConversations,
        // and v1 is then called for the same brand.
        repository.conversations.k0(brandId)
                .g(list -> refreshConversations((List<ConversationData>) list))
                .c();

        repository.conversations.v1(brandId);
    }

    /**
     * A null or empty list returns early. All fetches in one call go through a single
     * FetchConversationManager.
     */
    private void refreshConversations(List<ConversationData> conversations) {

        FetchConversationManager fetchConversationManager = new FetchConversationManager(repository);

        if (conversations == null || conversations.size() == 0) {
            Logger2.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "All conversation are up to date.");
            return;
        }

        for (ConversationData conversation : conversations) {
            // A conversation for which r0 returns true is skipped. Every other conversation gets
            // j1(id, 0) before it is handed to G.
            if (this.repository.conversations.r0(conversation.getConversationId())) {
                Logger2.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "Conversation is already been refreshed: " + conversation.getConversationId());
                continue;
            }

            Logger2.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "refreshing conversation : " + conversation.getConversationId());
            String conversationId = conversation.getConversationId();
            this.repository.conversations.j1(conversationId, 0);

            fetchConversationManager.G(conversation);
        }

        Logger2.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "finished refreshing " + conversations.size() + " conversations");
    }
}
