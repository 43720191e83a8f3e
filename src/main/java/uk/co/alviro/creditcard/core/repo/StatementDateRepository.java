/*
 * The fetch and update calls both resume with a list of StatementTransaction, so callers can treat
 * an update's result the same way as a fetch's.
 */
package uk.co.alviro.creditcard.core.repo;

import java.util.List;

import kotlin.coroutines.Continuation;

import uk.co.alviro.creditcard.core.model.data.StatementDateInfo;
import uk.co.alviro.creditcard.core.model.data.StatementTransaction;

public interface StatementDateRepository {
    Object fetchStatementDates(Continuation<? super List<StatementTransaction>> continuation);

    Object updateStatementDate(StatementDateInfo statementDateInfo, Continuation<? super List<StatementTransaction>> continuation);
}
