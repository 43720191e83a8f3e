package app.account.query;

import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import schema.Account;
import schema.GraphQLString;
import schema.Statement;

/**
 * Holds the fixed field list for the account statements query. It is built once in the static
 * block and shared by every caller.
 */
public final class AccountStatementsSelections {
    public static final AccountStatementsSelections INSTANCE = new AccountStatementsSelections();
    private static final List<k_2> statementFields;
    private static final List<k_2> statementsFields;
    private static final List<k_2> accountFields;

    private AccountStatementsSelections() {
    }

    public final List<k_2> getAccountFields() {
        return accountFields;
    }

    static {
        statementFields =
                CollectionsKt.listOf(new k_2[]{(new k_2.a_2("statementDate", l_2.b(GraphQLString.Companion.getType()))).b(), (new k_2.a_2("statementEndDate", l_2.b(GraphQLString.Companion.getType()))).b(), (new k_2.a_2("statementId", l_2.b(GraphQLString.Companion.getType()))).b(), (new k_2.a_2("statementStartDate", l_2.b(GraphQLString.Companion.getType()))).b(), (new k_2.a_2("documentId", GraphQLString.Companion.getType())).b()});
        // statementFields is declared before this line and must stay there, or this would capture
        // a null value during class initialization.
        statementsFields = CollectionsKt.listOf((new k_2.a_2("statements", l_2.b(l_2.a(l_2.b(Statement.Companion.getType())))))
                .d(statementFields)
                .b());

        // This must come after statementsFields, because it wraps that list under the "account"
        // field.
        accountFields = CollectionsKt.listOf((new k_2.a_2("account", l_2.b(Account.Companion.getType()))).d(statementsFields)
                .b());
    }
}
