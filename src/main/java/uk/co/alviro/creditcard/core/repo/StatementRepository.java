package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import app.model.CreatePaymentPayload;

/**
 * All three methods suspend and may return the COROUTINE_SUSPENDED marker.
 */
public interface StatementRepository {
    Object downloadStatement(Continuation continuation);

    Object fetchStatements(Continuation continuation);

    Object filterStatements(CreatePaymentPayload createPaymentPayload, Continuation continuation);
}
