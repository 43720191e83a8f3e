package app.account.query;

import com.apollographql.apollo3.api.j_2;
import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;
import com.apollographql.apollo3.api.r_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import schema.Account;
import schema.AmountType;
import schema.GraphQLBoolean;
import schema.GraphQLString;
import schema.Statement;

/**
 * Holds the fixed field list for fetching one account's statements by id. It is built once when
 * the class loads, and every caller gets the same instance.
 */
public final class AccountStatementsByIdSelections {
    public static final AccountStatementsByIdSelections INSTANCE = new AccountStatementsByIdSelections();
    private static final List<k_2> statementFields;
    private static final List<k_2> statementsFields;
    private static final List<k_2> accountFields;

    private AccountStatementsByIdSelections() {
    }

    public final List<k_2> getAccountFields() {
        return accountFields;
    }

    static {
        statementFields =
                CollectionsKt.listOf(new k_2[]{(new k_2.a_2("hasPdfStatement",
                        l_2.b(GraphQLBoolean.Companion.getType()))).b(), (new k_2.a_2("newTransactionsAndCharges", l_2.b(AmountType.Companion.getType()))).b(), (new k_2.a_2("paymentsAndCredits", l_2.b(AmountType.Companion.getType())))
                        .b(),
                        (new k_2.a_2("previousStatementBalance", l_2.b(AmountType.Companion.getType())))
                                .b(),
                        (new k_2.a_2("statementId", l_2.b(GraphQLString.Companion.getType())))
                                .b(), (new k_2.a_2("statementBalance", l_2.b(AmountType.Companion.getType())))
                        .b(),
                        (new k_2.a_2("documentId", GraphQLString.Companion.getType()))
                                .b()});
        // This takes the "statementId" argument from a value also named "statementId"; keep the
        // two strings in step if either is renamed.
        statementsFields = CollectionsKt.listOf((new k_2.a_2("statements", l_2.b(l_2.a(l_2.b(Statement.Companion.getType())))))
                .a(CollectionsKt.listOf((new j_2.a_2("statementId", new r_2("statementId")))
                        .a()))
                .d(
                        statementFields)
                .b());
        // This is built last because it nests statementsFields, which must already be assigned.
        accountFields = CollectionsKt.listOf((new k_2.a_2("account", l_2.b(Account.Companion.getType()))).d(statementsFields)
                .b());
    }
}
