/*
 * Inbox contract with three suspend-style calls: an attachment download resuming with raw bytes, a
 * message list paired with a Boolean, and a single-message call resuming with a Boolean.
 */
package uk.co.alviro.creditcard.core.repo;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

import uk.co.alviro.android.dataclasses.InboxAttachmentRequest;
import uk.co.alviro.android.dataclasses.InboxMessages;
import uk.co.alviro.creditcard.core.GraphQLException;

public interface InboxRepository {
    Object downloadAttachment(InboxAttachmentRequest inboxAttachmentRequest, Continuation<? super byte[]> continuation);

    Object fetchInboxCount(Continuation<? super Pair<? extends List<InboxMessages>, Boolean>> continuation);

    /**
     * This is the only call in the interface that lists GraphQLException in a throws clause.
     */
    Object fetchInboxMessage(String messageId, Continuation<? super Boolean> continuation) throws GraphQLException;
}
