/*
 * Declares card calls as Java sees Kotlin suspend functions: each takes a Continuation for the
 * typed result and returns Object.
 */
package uk.co.alviro.creditcard.mycard.repository;

import app.cardactivation.CardActivationScreenData;
import app.model.MyCardScreenData;
import app.network.schema.ActivateCardsRequest;
import app.network.schema.CardInput;

import kotlin.coroutines.Continuation;

import uk.co.alviro.creditcard.core.GraphQLException;

public interface CardRepository {
    Object getCardStatus(Continuation<? super CardActivationScreenData> $completion);

    /**
     * Declares GraphQLException, as does getCardDetails, so Java callers must catch or declare it.
     */
    Object setCardActivated(boolean activated, Continuation<? super MyCardScreenData> $completion) throws GraphQLException;

    Object activateCard(ActivateCardsRequest authorisation, Continuation<? super Boolean> $completion);

    Object getCardDetails(CardInput query, Continuation<? super Boolean> $completion) throws GraphQLException;
}
