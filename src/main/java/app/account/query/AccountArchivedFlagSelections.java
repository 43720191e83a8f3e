package app.account.query;

import com.apollographql.apollo3.api.k_2;
import com.apollographql.apollo3.api.l_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import schema.Account;
import schema.GraphQLBoolean;

/**
 * Asks only whether the account has archived statements. The result is built once and shared.
 */
public final class AccountArchivedFlagSelections {

    public static final AccountArchivedFlagSelections INSTANCE = new AccountArchivedFlagSelections();

    private static final List<k_2> flagFields;

    private static final List<k_2> accountFields;

    private AccountArchivedFlagSelections() { }

    static {

        flagFields = CollectionsKt.listOf(new k_2.a_2("hasArchivedStatements", GraphQLBoolean.Companion.getType())
                .b());
        // flagFields has to be assigned first, because static initializers run in order and this
        // line reads it.
        accountFields = CollectionsKt.listOf(new k_2.a_2("account", l_2.b(Account.Companion.getType()))
                .d(flagFields)
                .b());

    }

    public final List<k_2> getAccountFields() {
        return accountFields;
    }
}
