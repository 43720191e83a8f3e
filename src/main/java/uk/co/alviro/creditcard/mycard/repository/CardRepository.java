package uk.co.alviro.creditcard.mycard.repository;

import kotlin.coroutines.Continuation;

import schema.AuthEvent;
import schema.GetUserRegistrationQuery;

import uk.co.alviro.creditcard.core.GraphQLException;

/**
 * Card repository in suspend form: each method takes a Continuation and returns either its result
 * or a suspension marker.
 */
public interface CardRepository {
    Object getCardStatus(Continuation $completion);

    /**
     * Declares GraphQLException to Java callers, as getCardDetails does; the other two methods
     * declare none.
     */
    Object setCardActivated(boolean activated, Continuation $completion) throws GraphQLException;

    Object activateCard(AuthEvent authorisation, Continuation $completion);

    Object getCardDetails(GetUserRegistrationQuery query, Continuation $completion) throws GraphQLException;
}
