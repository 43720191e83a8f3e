/*
 * Card state contract made mostly of synchronous getters and setters. Only fetchCardInfo and
 * uploadDocument take a Continuation, and both leave it raw, so their result types are not
 * declared here.
 */
package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.creditcard.core.CardType;

public interface CardRepository {
    void clear();

    void clearCache();

    void close();

    Object fetchCardInfo(Continuation continuation);

    CardType getCardType();

    int getCardCount();

    long getTimestamp();

    boolean hasCard();

    boolean isCardActive();

    boolean isCardEligible();

    void markRead();

    void refresh();

    void resetCardState();

    void setBlocked(boolean blocked);

    void setCardActive(boolean active);

    void setCardVisible(boolean visible);

    void setLastUpdated(long timestamp);

    void setNotified(boolean notified);

    void syncCard();

    void unlock();

    /**
     * The document is passed as a name plus a byte array, so the caller holds the whole content in
     * memory.
     */
    Object uploadDocument(String name, byte[] content, Continuation continuation);
}
