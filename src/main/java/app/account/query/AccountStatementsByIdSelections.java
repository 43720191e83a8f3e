/*
 * Describes, as Apollo compiled selections, the query shape account { statements(statementId:
 * $statementId) { seven statement fields } }. The static block assigns statementFields, then
 * statementsFields, then accountFields, because each builder takes the previously assigned list as
 * its selections. getAccountFields hands out the root list through the INSTANCE singleton.
 */
package app.account.query;

import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledField;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.schema.AccountType;
import app.graphql.schema.FloatType;
import app.schema.BooleanType;
import app.schema.StringType;
import app.graphql.schema.StatementType;

public final class AccountStatementsByIdSelections {
    public static final AccountStatementsByIdSelections INSTANCE = new AccountStatementsByIdSelections();
    private static final List<CompiledField> statementFields;
    private static final List<CompiledField> statementsFields;
    private static final List<CompiledField> accountFields;

    private AccountStatementsByIdSelections() {
    }

    public final List<CompiledField> getAccountFields() {
        return accountFields;
    }

    static {
        // Every field here is wrapped in CompiledNotNullType except documentId, which may be null.
        // The four amount fields (newTransactionsAndCharges, paymentsAndCredits,
        // previousStatementBalance, statementBalance) use the Float scalar, and statementId and
        // documentId use String.
        statementFields =
                CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("hasPdfStatement",
                        new CompiledNotNullType(BooleanType.Companion.getType()))).build(), (new CompiledField.Builder("newTransactionsAndCharges", new CompiledNotNullType(FloatType.Companion.getType()))).build(), (new CompiledField.Builder("paymentsAndCredits", new CompiledNotNullType(FloatType.Companion.getType())))
                        .build(),
                        (new CompiledField.Builder("previousStatementBalance", new CompiledNotNullType(FloatType.Companion.getType())))
                                .build(),
                        (new CompiledField.Builder("statementId", new CompiledNotNullType(StringType.Companion.getType())))
                                .build(), (new CompiledField.Builder("statementBalance", new CompiledNotNullType(FloatType.Companion.getType())))
                        .build(),
                        (new CompiledField.Builder("documentId", StringType.Companion.getType()))
                                .build()});
        // Both the list and each element are non-null. The statementId argument is read from the
        // operation variable named statementId when the query runs.
        statementsFields = CollectionsKt.listOf((new CompiledField.Builder("statements", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(StatementType.Companion.getType())))))
                .arguments(CollectionsKt.listOf((new CompiledArgument.Builder("statementId", new CompiledVariable("statementId")))
                        .build()))
                .selections(
                        statementFields)
                .build());
        // Only the statements field is selected under account.
        accountFields = CollectionsKt.listOf((new CompiledField.Builder("account", new CompiledNotNullType(AccountType.Companion.getType()))).selections(statementsFields)
                .build());
    }
}
