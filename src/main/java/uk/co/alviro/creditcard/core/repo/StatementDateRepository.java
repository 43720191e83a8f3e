package uk.co.alviro.creditcard.core.repo;

import kotlin.coroutines.Continuation;

import uk.co.alviro.creditcard.core.model.data.StatementDateInfo;

/**
 * Both methods suspend and may return the COROUTINE_SUSPENDED marker.
 */
public interface StatementDateRepository {
    Object fetchStatementDates(Continuation continuation);

    Object updateStatementDate(StatementDateInfo statementDateInfo, Continuation continuation);
}
