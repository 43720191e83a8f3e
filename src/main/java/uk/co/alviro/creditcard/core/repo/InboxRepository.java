package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.InboxAttachmentRequest;
import uk.co.alviro.creditcard.core.GraphQLException;

public interface InboxRepository {
    Object downloadAttachment(InboxAttachmentRequest inboxAttachmentRequest, Continuation continuation);

    Object fetchInboxCount(Continuation continuation);

    /**
     * This is the only method here that declares GraphQLException in its throws clause.
     */
    Object fetchInboxMessage(String messageId, Continuation continuation) throws GraphQLException;
}
