/*
 * Describes, as Apollo compiled selections, the query shape account { statements { statementDate
 * statementEndDate statementId statementStartDate documentId } }. Unlike the by-id selection,
 * statements here takes no argument. The static block fills the lists innermost first, because
 * each outer builder takes the previous list as its selections, and getAccountFields returns the
 * root list via INSTANCE.
 */
package app.account.query;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.schema.StringType;
import app.graphql.schema.StatementType;

public final class AccountStatementsSelections {
    public static final AccountStatementsSelections INSTANCE = new AccountStatementsSelections();
    private static final List<CompiledField> statementFields;
    private static final List<CompiledField> statementsFields;
    private static final List<CompiledField> accountFields;

    private AccountStatementsSelections() {
    }

    public final List<CompiledField> getAccountFields() {
        return accountFields;
    }

    static {
        // The three dates are selected as non-null String scalars, not as a date type. statementId
        // is non-null too; only documentId may be null.
        statementFields =
                CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("statementDate", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("statementEndDate", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("statementId", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("statementStartDate", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledField.Builder("documentId", StringType.Companion.getType())).build()});
        // A non-null list of non-null statements, each carrying the fields above.
        statementsFields = CollectionsKt.listOf((new CompiledField.Builder("statements", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StatementType.Companion.getType())))))
                .selections(statementFields)
                .build());

        accountFields = CollectionsKt.listOf((new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType()))).selections(statementsFields)
                .build());
    }
}
